// Stand-in for the UI toolkit's Display: remembers the MIDlet's lcdui Display.
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ae
{
    static Display d;

    public static void a(MIDlet midlet)
    {
      d = Display.getDisplay(midlet);
    }
}
