// Stand-in for the UI toolkit's Label: one line of text after an optional icon.
import javax.microedition.lcdui.Graphics;

public class bx extends ao
{
    String text;
    ce icon;
    int align;

    public bx(String text)
    {
      this.text = text;
    }

    String shown()
    {
      return text;
    }

    int preferredHeight(int width)
    {
      return Math.max(super.preferredHeight(width), icon == null ? 0 : icon.image.getHeight() + 4);
    }

    void paint(Graphics g, bz form)
    {
      super.paint(g, form);
      String t = shown();
      int iconWidth = icon == null ? 0 : icon.image.getWidth();
      int left = x + 2;
      // Only centring is handled here; other alignments draw from the left, unlike the toolkit's
      // Label.
      if (align == 4) {
        left = x + (w - iconWidth - (t == null ? 0 : g.getFont().stringWidth(t))) / 2;
      }
      if (icon != null) {
        g.drawImage(icon.image, left, y + 2, Graphics.TOP | Graphics.LEFT);
      }
      if (t != null) {
        g.drawString(t, left + iconWidth, y + 2, Graphics.TOP | Graphics.LEFT);
      }
    }
}
