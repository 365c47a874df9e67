// Stand-in for the UI toolkit's Font: an lcdui Font.
import javax.microedition.lcdui.Font;

public class by
{
    Font f;

    public static by a(int face, int style, int size)
    {
      by font = new by();
      font.f = Font.getFont(face, style, size);
      return font;
    }
}
