// Stand-in for the UI toolkit's list model: the items of a list.
import java.util.Vector;

public class av
{
    Vector items;

    public av(Vector items)
    {
      this.items = items;
    }
}
