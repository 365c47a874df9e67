// Stand-in for the UI toolkit's List: UP/DOWN move the selected row, which stays in view.
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class bs extends ao
{
    av model;
    private int index;

    public bs(av model)
    {
      this.model = model;
      focusable = true;
    }

    public Object a_15()
    {
      return index < model.items.size() ? model.items.elementAt(index) : null;
    }

    private int row()
    {
      return line() + 2;
    }

    int preferredHeight(int width)
    {
      return model.items.size() * row();
    }

    bl style(bz form)
    {
      return unselected;
    }

    boolean key(int action, bz form)
    {
      int next = index + (action == Canvas.DOWN ? 1 : action == Canvas.UP ? -1 : 0);
      if (form.focus != this || next == index || next < 0 || next >= model.items.size()) {
        return false;
      }
      index = next;
      return true;
    }

    void paint(Graphics g, bz form)
    {
      super.paint(g, form);
      int top = y - Math.max(0, (index + 1) * row() - h);
      for (int k = 0; k < model.items.size(); k++) {
        bl style = k == index && form.focus == this ? selected : unselected;
        if (style == selected) {
          g.setColor(style.bg);
          g.fillRect(x, top + k * row(), w, row());
        }
        g.setColor(style.fg);
        g.drawString((String) model.items.elementAt(k), x + 2, top + k * row() + 1, Graphics.TOP | Graphics.LEFT);
      }
    }
}
