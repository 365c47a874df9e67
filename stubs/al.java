// Stand-in for the UI toolkit's UI manager: holds the theme that new components' styles start from.
import java.util.Hashtable;

public class al
{
    private static al manager = new al();
    private Hashtable theme = new Hashtable();

    public static al a()
    {
      return manager;
    }

    public void a(Hashtable theme)
    {
      this.theme = theme;
    }

    int color(String key, int otherwise)
    {
      Object value = theme.get(key);
      return value == null ? otherwise : Integer.parseInt((String) value, 16);
    }
}
