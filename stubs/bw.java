// Stand-in for the UI toolkit's resource bundle: a properties file, "themes" naming its themes and
// "<theme>.<key>" their properties.
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class bw
{
    private Properties properties = new Properties();

    /**
     * This stub reads a Java properties file, while the toolkit's resource bundle parses its own
     * binary format.
     */
    public static bw a(String name) throws IOException
    {
      InputStream in = bw.class.getResourceAsStream(name);
      if (in == null) {
        throw new IOException(name);
      }
      bw resources = new bw();
      resources.properties.load(in);
      in.close();
      return resources;
    }

    public String[] a_2()
    {
      return properties.getProperty("themes").split(",");
    }

    public Hashtable a_4(String theme)
    {
      Hashtable values = new Hashtable();
      for (Enumeration keys = properties.keys(); keys.hasMoreElements();) {
        String key = (String) keys.nextElement();
        if (key.startsWith(theme + ".")) {
          values.put(key.substring(theme.length() + 1), properties.getProperty(key));
        }
      }
      return values;
    }
}
