// Stand-in for the UI toolkit's Dialog: modal, it shows for its timeout, then the screen before it
// returns.
import javax.microedition.lcdui.Displayable;

public class cc extends bz
{
    private long timeout;

    public cc(String title)
    {
      super(title);
    }

    public void a(bt transition)
    {
    }

    public void m(int type)
    {
    }

    public void a(long timeout)
    {
      this.timeout = timeout;
    }

    public void A()
    {
      Displayable before = ae.d.getCurrent();
      super.A();
      try {
        Thread.sleep(timeout);
      } catch (InterruptedException e) {
      }
      if (before != null) {
        ae.d.setCurrent(before);
      }
    }
}
