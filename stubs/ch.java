// Stand-in for the UI toolkit's BoxLayout: components stacked top to bottom.
public class ch
{
    public ch(int axis)
    {
    }
}
