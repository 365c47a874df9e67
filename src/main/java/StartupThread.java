/**
 * The startup thread: lays the opened book's text out, which is slow for a long book, then repaints
 * the reading form, so that the form shows and answers first.
 */
public class StartupThread extends Thread
{
    private VVS_EBook_Reader reader;

    public StartupThread(VVS_EBook_Reader reader)
    {
      this.reader = reader;
    }

    public void run()
    {
      reader.textArea.l();
      reader.mainForm.repaint();
    }
}
