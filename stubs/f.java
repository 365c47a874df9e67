// Stand-in for the UI toolkit's TabbedPane: the shown tab's title over its content; LEFT/RIGHT
// switch tabs.
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class f extends ao
{
    private Vector titles = new Vector(), tabs = new Vector();
    private int shown;

    /**
     * This stub ignores the placement and always shows the title on top, unlike the real
     * TabbedPane, which places tabs as asked.
     */
    public f(int placement)
    {
    }

    public void a(String title, ao tab)
    {
      titles.addElement(title);
      tabs.addElement(tab);
    }

    public int a()
    {
      return shown;
    }

    private ao tab()
    {
      return (ao) tabs.elementAt(shown);
    }

    int preferredHeight(int width)
    {
      return super.preferredHeight(width) + tab().preferredHeight(width);
    }

    void lay(int x, int y, int w, int h)
    {
      super.lay(x, y, w, h);
      int bar = super.preferredHeight(w);
      tab().lay(x, y + bar, w, h - bar);
    }

    void all(Vector out)
    {
      super.all(out);
      tab().all(out);
    }

    boolean key(int action, bz form)
    {
      if (action != Canvas.LEFT && action != Canvas.RIGHT) {
        return false;
      }
      shown = (shown + (action == Canvas.RIGHT ? 1 : tabs.size() - 1)) % tabs.size();
      return true;
    }

    void paint(Graphics g, bz form)
    {
      super.paint(g, form);
      g.drawString("< " + titles.elementAt(shown) + " >", x + w / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
      tab().paint(g, form);
    }
}
