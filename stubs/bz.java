// Stand-in for the UI toolkit's Form: an lcdui Canvas with a title bar over its components, the
// focus moved by UP/DOWN, and its commands sent to its listener on the toolkit's own event thread.
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class bz extends Canvas implements CommandListener
{
    /** Listeners run here, so that a modal dialog never stops the host from painting. */
    static final ExecutorService events = Executors.newSingleThreadExecutor();
    String title;
    j body = new j(null);
    private bk listener;
    ao focus;

    public bz()
    {
      this(null);
    }

    public bz(String title)
    {
      this.title = title;
      setCommandListener(this);
    }

    public void a(cb layout)
    {
    }

    public void a(ch layout)
    {
    }

    public void b(bt transition)
    {
    }

    public void s(boolean scrollable)
    {
    }

    public void a(Object place, ao part)
    {
      body.put(place, part);
    }

    public void a_18(ao part)
    {
      body.a_18(part);
    }

    public void f(bb command)
    {
      addCommand(command);
    }

    public void a(bk listener)
    {
      this.listener = listener;
    }

    public void A()
    {
      lay();
      ae.d.setCurrent(this);
    }

    public void commandAction(final Command command, Displayable shown)
    {
      events.execute(new Runnable() {
        public void run()
        {
          listener.actionPerformed(new ap((bb) command));
        }
      });
    }

    private int bar()
    {
      return title == null ? 0 : body.line() + 4;
    }

    /** Lays the components out under the title bar and returns the focusable ones in order. */
    Vector lay()
    {
      body.lay(0, bar(), getWidth(), getHeight() - bar());
      Vector parts = new Vector(), focusables = new Vector();
      body.all(parts);
      for (int k = 0; k < parts.size(); k++) {
        if (((ao) parts.elementAt(k)).focusable) {
          focusables.addElement(parts.elementAt(k));
        }
      }
      if (!focusables.contains(focus)) {
        focus = focusables.isEmpty() ? null : (ao) focusables.elementAt(0);
      }
      return focusables;
    }

    protected void paint(Graphics g)
    {
      lay();
      g.setColor(body.unselected.bg);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(body.unselected.fg);
      if (title != null) {
        g.drawLine(0, bar() - 1, getWidth(), bar() - 1);
        g.setFont(body.unselected.font.f);
        g.drawString(title, getWidth() / 2, 2, Graphics.TOP | Graphics.HCENTER);
      }
      body.paint(g, this);
    }

    protected void keyPressed(int code)
    {
      int action = getGameAction(code);
      Vector focusables = lay(), parts = new Vector();
      body.all(parts);
      for (int k = 0; k < parts.size(); k++) {
        if (((ao) parts.elementAt(k)).key(action, this)) {
          repaint();
          return;
        }
      }
      int next = focusables.indexOf(focus) + (action == DOWN ? 1 : action == UP ? -1 : 0);
      if (next >= 0 && next < focusables.size()) {
        focus = (ao) focusables.elementAt(next);
      }
      repaint();
    }
}
