// Stand-in for the UI toolkit's Command: an lcdui Command, each instance its own.
import javax.microedition.lcdui.Command;

public class bb extends Command
{
    public bb(String label)
    {
      super(label, Command.SCREEN, 1);
    }
}
