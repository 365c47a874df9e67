// Stand-in for the UI toolkit's ActionEvent: the command that was pressed.
public class ap
{
    private bb command;

    ap(bb command)
    {
      this.command = command;
    }

    public bb a_2()
    {
      return command;
    }
}
