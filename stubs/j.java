// Stand-in for the UI toolkit's Container: components stacked top to bottom at their own heights;
// with a border layout "North" goes first and "Center" fills what the others leave.
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class j extends ao
{
    private Vector parts = new Vector();
    private ao center;

    /**
     * This stub ignores the layout and always stacks parts top to bottom, unlike the real
     * Container, which arranges them by the given layout.
     */
    public j(ch layout)
    {
    }

    public void a_18(ao part)
    {
      parts.addElement(part);
    }

    void put(Object place, ao part)
    {
      if ("North".equals(place)) {
        parts.insertElementAt(part, 0);
      } else {
        parts.addElement(part);
        center = part;
      }
    }

    int preferredHeight(int width)
    {
      int sum = 0;
      for (int k = 0; k < parts.size(); k++) {
        sum += ((ao) parts.elementAt(k)).preferredHeight(width);
      }
      return sum;
    }

    void lay(int x, int y, int w, int h)
    {
      super.lay(x, y, w, h);
      int rest = h;
      for (int k = 0; k < parts.size(); k++) {
        if (parts.elementAt(k) != center) {
          rest -= ((ao) parts.elementAt(k)).preferredHeight(w);
        }
      }
      for (int k = 0; k < parts.size(); k++) {
        ao part = (ao) parts.elementAt(k);
        int height = part == center ? rest : part.preferredHeight(w);
        part.lay(x, y, w, height);
        y += height;
      }
    }

    void all(Vector out)
    {
      super.all(out);
      for (int k = 0; k < parts.size(); k++) {
        ((ao) parts.elementAt(k)).all(out);
      }
    }

    void paint(Graphics g, bz form)
    {
      super.paint(g, form);
      for (int k = 0; k < parts.size(); k++) {
        ((ao) parts.elementAt(k)).paint(g, form);
      }
    }
}
