// Stand-in for the UI toolkit's RadioButton: FIRE on it selects it in its group.
public class bv extends bx
{
    boolean on;
    r group;

    public bv(String text)
    {
      super(text);
      focusable = true;
    }

    public void e(boolean on)
    {
      if (on && group != null) {
        group.clear();
      }
      this.on = on;
    }

    String shown()
    {
      return (on ? "(*) " : "( ) ") + text;
    }

    boolean key(int action, bz form)
    {
      if (fired(action, form)) {
        e(true);
        return true;
      }
      return false;
    }
}
