// Stand-in for the UI toolkit's ButtonGroup: one radio button of the group is selected.
import java.util.Vector;

public class r
{
    private Vector buttons = new Vector();

    public void a(bv button)
    {
      buttons.addElement(button);
      button.group = this;
    }

    public void a(int index)
    {
      ((bv) buttons.elementAt(index)).e(true);
    }

    public int a()
    {
      for (int k = 0; k < buttons.size(); k++) {
        if (((bv) buttons.elementAt(k)).on) {
          return k;
        }
      }
      return -1;
    }

    void clear()
    {
      for (int k = 0; k < buttons.size(); k++) {
        ((bv) buttons.elementAt(k)).on = false;
      }
    }
}
