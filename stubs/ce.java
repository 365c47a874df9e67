// Stand-in for the UI toolkit's Image: an lcdui Image.
import javax.microedition.lcdui.Image;

public class ce
{
    Image image;

    public static ce b(Image image)
    {
      ce icon = new ce();
      icon.image = image;
      return icon;
    }
}
