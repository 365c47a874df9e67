// Stand-in for the ad-banner library's banner: its kind ("image" or "text") and its content.
public class aq
{
    private String kind;
    private Object content;

    aq(String kind, Object content)
    {
      this.kind = kind;
      this.content = content;
    }

    public String a()
    {
      return kind;
    }

    public Object a_2()
    {
      return content;
    }
}
