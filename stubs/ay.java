// Stand-in for the UI toolkit's TextArea: text wrapped to its width and scrolled by pixels; FIRE on
// an editable one opens an lcdui TextBox whose text is written back.
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class ay extends ao implements CommandListener
{
    private String text;
    private boolean editable = true;
    private int scroll;
    private Vector lines;
    private int linesWidth;
    private Displayable back;

    public ay(String text)
    {
      this.text = text;
    }

    /**
     * Rows, columns and constraint are ignored in this stub, while the toolkit's TextArea uses
     * them for its size and allowed input.
     */
    public ay(int rows, int columns, int constraint)
    {
      this("");
    }

    public synchronized void a_12(String text)
    {
      this.text = text;
      lines = null;
    }

    public String d_5()
    {
      return text;
    }

    public void c(boolean editable)
    {
      this.editable = editable;
    }

    /** Whether the area takes the focus, so that UP/DOWN scroll it. */
    public void e(boolean focusable)
    {
      this.focusable = focusable;
    }

    /** Whether the field takes the focus, so that FIRE opens it for typing. */
    public void f(boolean focus)
    {
      e(focus);
    }

    public int l()
    {
      return preferredHeight(w);
    }

    public int p_2()
    {
      return scroll;
    }

    /** Scrolls as little as needed to bring the rectangle into view, within the text. */
    public void a(int x, int y, int w, int h, ao c)
    {
      if (y < scroll) {
        scroll = y;
      } else if (y + h > scroll + this.h) {
        scroll = y + h - this.h;
      }
      scroll = Math.max(0, Math.min(scroll, l() - this.h));
      repaint();
    }

    synchronized Vector lines(int width)
    {
      if (lines == null || linesWidth != width) {
        lines = new Vector();
        linesWidth = width;
        Font font = unselected.font.f;
        String t = text == null ? "" : text;
        int start = 0, space = -1;
        for (int k = 0; k <= t.length(); k++) {
          if (k == t.length() || t.charAt(k) == '\n') {
            lines.addElement(t.substring(start, k > start && t.charAt(k - 1) == '\r' ? k - 1 : k));
            start = k + 1;
            space = -1;
          } else {
            if (t.charAt(k) == ' ') {
              space = k;
            }
            if (k > start && font.substringWidth(t, start, k + 1 - start) > width - 4) {
              lines.addElement(t.substring(start, space > start ? space : k));
              start = space > start ? space + 1 : k;
              space = -1;
            }
          }
        }
      }
      return lines;
    }

    int preferredHeight(int width)
    {
      return lines(width).size() * line();
    }

    bl style(bz form)
    {
      return unselected;
    }

    boolean key(int action, bz form)
    {
      if (form.focus != this) {
        return false;
      }
      if (action == Canvas.FIRE && editable) {
        // Here the TextBox always takes any input up to 500 characters, rather than following the
        // area's own constraint and size.
        TextBox box = new TextBox(null, text, 500, TextField.ANY);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.setCommandListener(this);
        back = form;
        ae.d.setCurrent(box);
        return true;
      }
      int old = scroll;
      if (action == Canvas.DOWN || action == Canvas.UP) {
        a(0, action == Canvas.DOWN ? scroll + h : scroll - line(), w, line(), this);
      }
      return scroll != old;
    }

    public void commandAction(Command c, Displayable box)
    {
      a_12(((TextBox) box).getString());
      ae.d.setCurrent(back);
    }

    void paint(Graphics g, bz form)
    {
      super.paint(g, form);
      if (editable) {
        g.drawRect(x, y, w - 1, h - 1);
      }
      Vector shown = lines(w);
      for (int k = scroll / line(); k < shown.size() && k * line() - scroll < h; k++) {
        g.drawString((String) shown.elementAt(k), x + 2, y + k * line() - scroll, Graphics.TOP | Graphics.LEFT);
      }
    }
}
