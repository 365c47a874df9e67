// Stand-in for the ad-banner library (ad services are not rebuilt): the banner is the local file
// that the "banner" system property names, a .png as an image, any other file as text; without it
// there is no banner, as with no connection.
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class u
{
    public u(int id, int kind, MIDlet midlet)
    {
    }

    public aq a()
    {
      String name = System.getProperty("banner");
      if (name == null || !new File(name).isFile()) {
        return null;
      }
      try {
        byte[] bytes = Files.readAllBytes(new File(name).toPath());
        if (name.endsWith(".png")) {
          return new aq("image", Image.createImage(bytes, 0, bytes.length));
        }
        return new aq("text", new String(bytes, "UTF-8"));
      } catch (IOException e) {
        return null;
      }
    }

    public void a_2()
    {
      System.out.println("banner: selected");
    }

    public void b()
    {
      System.out.println("banner: exit");
    }
}
