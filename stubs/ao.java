// Stand-in for the UI toolkit's Component: bounds, styles and focus; paints its background and
// takes the keys it uses.
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class ao
{
    int x, y, w, h;
    boolean focusable;
    bl selected = new bl(true), unselected = new bl(false);

    public bl c_5()
    {
      return selected;
    }

    public bl d_4()
    {
      return unselected;
    }

    int line()
    {
      return unselected.font.f.getHeight();
    }

    int preferredHeight(int width)
    {
      return line() + 4;
    }

    void lay(int x, int y, int w, int h)
    {
      this.x = x;
      this.y = y;
      this.w = w;
      this.h = h;
    }

    /** Adds this component and the visible ones inside it, in order. */
    void all(Vector out)
    {
      out.addElement(this);
    }

    boolean fired(int action, bz form)
    {
      return action == Canvas.FIRE && form.focus == this;
    }

    boolean key(int action, bz form)
    {
      return false;
    }

    bl style(bz form)
    {
      return form.focus == this ? selected : unselected;
    }

    void paint(Graphics g, bz form)
    {
      bl style = style(form);
      g.setClip(x, y, w, h);
      if (style.opacity > 0) {
        g.setColor(style.bg);
        g.fillRect(x, y, w, h);
      }
      g.setColor(style.fg);
      g.setFont(style.font.f);
    }

    void repaint()
    {
      Displayable shown = ae.d.getCurrent();
      if (shown instanceof Canvas) {
        ((Canvas) shown).repaint();
      }
    }
}
