// Stand-in for the UI toolkit's transitions: screens change at once, nothing is animated.
public class bt
{
    public static bt a(int speed)
    {
      return new bt();
    }

    public static bt b(int type, boolean forward, int speed)
    {
      return new bt();
    }
}
