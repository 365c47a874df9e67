// Stand-in for the UI toolkit's ActionListener.
public interface bk
{
    void actionPerformed(ap event);
}
