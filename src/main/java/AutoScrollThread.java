/**
 * The auto-scroll thread: from the shown place plus 200, while not paused it moves resumePos on by
 * scrollRate / 100 pixels every 100 ms and brings that place into view.
 */
public class AutoScrollThread extends Thread
{
    private VVS_EBook_Reader reader;

    public AutoScrollThread(VVS_EBook_Reader reader)
    {
      this.reader = reader;
    }

    public void run()
    {
      reader.resumePos = Math.abs(reader.textArea.p_2()) + 200;
      while (true) {
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          return;
        }
        if (!reader.paused) {
          reader.resumePos += reader.scrollRate / 100;
          reader.textArea.a(1, reader.resumePos, 10, 10, reader.textArea);
        }
      }
    }
}
