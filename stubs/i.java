// Stand-in for the UI toolkit's Button: FIRE on it sends its command to the form's listener.
public class i extends bx
{
    private bb command;

    public i(bb command)
    {
      super(command.getLabel());
      this.command = command;
      focusable = true;
    }

    public void a(ce icon)
    {
      this.icon = icon;
    }

    public void a_12(String text)
    {
      this.text = text;
    }

    public void d(int align)
    {
      this.align = align;
    }

    boolean key(int action, bz form)
    {
      if (fired(action, form)) {
        form.commandAction(command, form);
        return true;
      }
      return false;
    }
}
