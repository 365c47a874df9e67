// Stand-in for the UI toolkit's Style: font, text and background colours, background opacity.
public class bl
{
    by font = by.a(0, 0, 0);
    int fg, bg, opacity;

    bl(boolean selected)
    {
      fg = al.a().color(selected ? "selFgColor" : "fgColor", 0);
      bg = al.a().color(selected ? "selBgColor" : "bgColor", 0xFFFFFF);
      opacity = selected ? 255 : 0;
    }

    public void a(by font)
    {
      this.font = font;
    }

    public void c(int color)
    {
      fg = color;
    }

    public void e(int opacity)
    {
      this.opacity = opacity;
    }

    public void a(int color)
    {
      bg = color;
    }
}
