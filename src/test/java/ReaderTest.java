/*
 * Runs the reader MIDlet headless in MicroEmulator, set up once per class with a temporary file
 * system holding two windows-1251 books and one file that is not a book, and record stores kept in
 * memory. Each test starts a fresh reader with the settings store deleted, then drives it only
 * through the shown screen's commands and key presses, and checks the shown form's parts, the text
 * area and the settings records. After each step the helpers wait on the toolkit's listener thread
 * and on the display's serial queue, so asserts see finished work. An exception left uncaught on
 * any thread is kept and fails the test afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.ui.CommandUI;

/** The reader's jobs, run in MicroEmulator and driven as a user drives them: commands and keys. */
public class ReaderTest
{
    /**
     * A new instance each time start() runs, so tests share no reader state beyond the emulator.
     */
    private VVS_EBook_Reader reader;
    /**
     * Set by the default handler from whatever thread throws, and checked after every test.
     */
    private Throwable crash;

    @BeforeClass
    public static void emulator() throws Exception
    {
      // Books sit two folders down, so the file roots list shows the single root "e/" (checked in
      // the first test).
      File root = Files.createTempDirectory("fs").toFile(), books = new File(root, "e/books");
      books.mkdirs();
      // One greeting line, 300 numbered lines and "конец" last make the text far taller than the
      // screen, and "конец" occurs only at the end for the search test.
      StringBuilder text = new StringBuilder("Ая, Привет!\n");
      for (int k = 0; k < 300; k++) {
        text.append("строка текста номер ").append(k).append('\n');
      }
      // Written in windows-1251; the open test expects the Cyrillic back unchanged, so the reader
      // must decode that charset.
      Files.write(new File(books, "a.txt").toPath(), text.append("конец").toString().getBytes("windows-1251"));
      Files.write(new File(books, "b.txt").toPath(), "Вторая книга".getBytes("windows-1251"));
      // A file without the .txt ending: choosing it must leave the folder list shown.
      Files.write(new File(books, "notes.doc").toPath(), "x".getBytes());
      // A no-UI display component with the J2SE display, input and fonts lets lcdui screens paint
      // and take keys without a window.
      Common common = new Common(new EmulatorContext() {
        DisplayComponent component = new NoUiDisplayComponent();
        InputMethod input = new J2SEInputMethod();
        DeviceDisplay display = new J2SEDeviceDisplay(this);
        FontManager fonts = new J2SEFontManager();
        public DisplayComponent getDisplayComponent() { return component; }
        public InputMethod getDeviceInputMethod() { return input; }
        public DeviceDisplay getDeviceDisplay() { return display; }
        public FontManager getDeviceFontManager() { return fonts; }
        public InputStream getResourceAsStream(String name) { return getClass().getResourceAsStream(name); }
        public boolean platformRequest(String url) { return false; }
      });
      common.initParams(new ArrayList<>(Arrays.asList("--rms", "memory")),
          new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
      // The file-connection implementation serves the temporary folder as its file system.
      common.registerImplementation("org.microemu.cldc.file.FileSystem",
          Collections.singletonMap("fsRoot", root.getPath()), true);
    }

    @Before
    public void fresh()
    {
      // Fails when the store doesn't exist yet; that is ignored, as either way every test starts
      // as a first run that writes default settings.
      try {
        RecordStore.deleteRecordStore("settings");
      } catch (Exception e) {
      }
      // Set for every test; clearing it makes the start behave as with no internet connection, as
      // the test for that expects.
      System.setProperty("banner", "stubs/banner.txt");
      Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
    }

    @After
    public void nothingCrashed()
    {
      assertNull(crash);
    }

    private void start() throws Exception
    {
      // Drops the MIDlet context left on this thread by the previous test before the constructor
      // below makes its own.
      MIDletBridge.setThreadMIDletContext(null);
      reader = new VVS_EBook_Reader();
      MIDletBridge.getMIDletAccess(reader).startApp();
      settle();
    }

    /** Waits for the toolkit's event thread and the host's event queue, twice: each may fill the other. */
    private static void settle() throws Exception
    {
      for (int k = 0; k < 2; k++) {
        // The listener executor has one thread and runs tasks in order, so this get() returns only
        // after every listener queued before it has finished.
        bz.events.submit(() -> { }).get();
        CountDownLatch done = new CountDownLatch(1);
        // Runs after the display's pending events and repaints; the wait gives up after 2 s.
        ae.d.callSerially(done::countDown);
        done.await(2, TimeUnit.SECONDS);
      }
    }

    private DisplayAccess access()
    {
      return MIDletBridge.getMIDletAccess(reader).getDisplayAccess();
    }

    private Displayable shown()
    {
      return ae.d.getCurrent();
    }

    /** Sends the command with that label on the screen shown, without waiting for what it does. */
    private void command(String label)
    {
      // Only commands on the screen shown now are searched; the first with an equal label is sent.
      for (Object ui : access().getCurrentUI().getCommandsUI()) {
        Command c = ((CommandUI) ui).getCommand();
        if (c.getLabel().equals(label)) {
          // The form hands the command to its listener thread and returns at once, so a listener
          // that blocks on a dialog doesn't block the test.
          access().commandAction(c, shown());
          return;
        }
      }
      fail("no command " + label);
    }

    private void press(String label) throws Exception
    {
      command(label);
      settle();
    }

    private void key(int action) throws Exception
    {
      // Turns the game action into the key code of the shown canvas; the cast fails if a TextBox
      // is shown.
      access().keyPressed(((Canvas) shown()).getKeyCode(action));
      settle();
    }

    private Vector parts()
    {
      Vector parts = new Vector();
      ((bz) shown()).body.all(parts);
      return parts;
    }

    private bs list()
    {
      for (Object part : parts()) {
        if (part instanceof bs) {
          return (bs) part;
        }
      }
      return null;
    }

    private void choose(String item) throws Exception
    {
      // Steps down until the selected item is that name, at most 5 times, which covers the test
      // folders of at most 3 items; then selects whatever is selected.
      for (int k = 0; k < 5 && !item.equals(list().a_15()); k++) {
        key(Canvas.DOWN);
      }
      press("Выбор");
    }

    private void openBook(String name) throws Exception
    {
      // Start shows the roots; the first "Выбор" opens "e/", then the book folder, then the book.
      start();
      press("Выбор");
      choose("books/");
      choose(name);
    }

    /** Waits for the dialog that a command shows and returns its text. */
    private String dialog() throws Exception
    {
      // Polls up to 100 × 20 ms = 2 s for the dialog form to become current.
      for (int k = 0; k < 100 && !(shown() instanceof cc); k++) {
        Thread.sleep(20);
      }
      // The dialog's text is expected to be the last of its parts.
      String text = ((ay) parts().lastElement()).d_5();
      // The dialog sleeps out its timeout on the listener thread, so this waits until it has
      // closed and the screen before it is back.
      settle();
      return text;
    }

    /** Opens the settings and selects the item at that place on that tab, leaving OK and Back to the caller. */
    private void setting(int tab, int item) throws Exception
    {
      // Tabs are reached with RIGHT and items with DOWN from the first; FIRE selects the item.
      press("Настройки");
      for (int k = 0; k < tab; k++) {
        key(Canvas.RIGHT);
      }
      for (int k = 0; k < item; k++) {
        key(Canvas.DOWN);
      }
      key(Canvas.FIRE);
    }

    private String record(int id) throws Exception
    {
      // False: the store must exist, which it does once the reader has started.
      RecordStore settings = RecordStore.openRecordStore("settings", false);
      // Records 1 to 4 hold the font choice, the colours, the reading position and the scroll rate
      // as decimal text, as the tests read them.
      String value = new String(settings.getRecord(id));
      settings.closeRecordStore();
      return value;
    }

    private void typeInto(String text) throws Exception
    {
      // FIRE opens the focused field in a TextBox; OK writes its text back and returns to the
      // form.
      key(Canvas.FIRE);
      ((TextBox) shown()).setString(text);
      press("OK");
    }

    @Test
    public void startShowsRootsAndFirstRunWritesSettingsThatTheNextStartReads() throws Exception
    {
      start();
      assertEquals("Выбор файла", ((bz) shown()).title);
      assertEquals(Arrays.asList("e/"), list().model.items);
      // First-run defaults: font 1, colours 0, position 0, scroll rate 100.
      assertEquals(Arrays.asList("1", "0", "0", "100"), Arrays.asList(record(1), record(2), record(3), record(4)));

      RecordStore settings = RecordStore.openRecordStore("settings", false);
      // The records are changed behind the reader's back, so the next start must read them: font 3
      // gives bold, colours 1 give white text.
      settings.setRecord(1, "3".getBytes(), 0, 1);
      settings.setRecord(2, "1".getBytes(), 0, 1);
      settings.closeRecordStore();
      openBook("a.txt");
      assertEquals(javax.microedition.lcdui.Font.STYLE_BOLD, reader.textArea.d_4().font.f.getStyle());
      assertEquals(0xFFFFFF, reader.textArea.d_4().fg);
    }

    @Test
    public void noConnectionShowsTheErrorForFiveSecondsThenExits() throws Exception
    {
      System.clearProperty("banner");
      long begin = System.currentTimeMillis();
      start();
      // The error stays shown for at least five seconds before the MIDlet ends, which the null
      // context then shows.
      assertTrue(System.currentTimeMillis() - begin >= 5000);
      assertEquals("Нет подключения к интернету", ((ay) parts().lastElement()).d_5());
      assertNull(MIDletBridge.getMIDletContext(reader));
    }

    @Test
    public void browsesFoldersBackUpToTheRootsAndExits() throws Exception
    {
      start();
      press("Выбор");
      assertEquals(Arrays.asList("books/"), list().model.items);
      choose("books/");
      assertEquals(3, list().model.items.size());
      // A non-book is chosen and the same list stays.
      choose("notes.doc");
      assertTrue(list().model.items.contains("notes.doc"));
      press("Назад");
      assertEquals(Arrays.asList("books/"), list().model.items);
      press("Назад");
      assertEquals("Выбор файла", ((bz) shown()).title);
      press("Выход");
      assertNull(MIDletBridge.getMIDletContext(reader));
    }

    @Test
    public void opensATxtBookInCyrillicUnderTheBannerAndScrollsIt() throws Exception
    {
      openBook("a.txt");
      assertEquals("VVS EBook Reader", ((bz) shown()).title);
      assertTrue(reader.textArea.d_5().startsWith("Ая, Привет!\nстрока текста номер 0\n"));
      assertEquals("Читайте больше книг", ((i) parts().elementAt(1)).text.trim());
      assertEquals(0, reader.textArea.d_4().fg);
      assertEquals(0xFFFFFF, reader.textArea.d_4().bg);
      // The banner has the focus first (FIRE there selects it, as a later test shows), so the
      // first DOWN moves focus to the text and the second scrolls one line, which one UP takes
      // back to 0.
      key(Canvas.DOWN);
      key(Canvas.DOWN);
      assertTrue(reader.textArea.p_2() > 0);
      key(Canvas.UP);
      assertEquals(0, reader.textArea.p_2());
    }

    @Test
    public void autoScrollStartsPausesAndResumesFromTheShownPlace() throws Exception
    {
      openBook("a.txt");
      press("Авто-скролл");
      assertTrue(scrolls());
      press("Авто-скролл");
      int paused = reader.textArea.p_2();
      assertFalse(scrolls());
      press("Авто-скролл");
      // The thread starts 200 px below the shown place and at the default rate 100 moves 1 px per
      // 100 ms tick, so the delta of 2 allows for ticks already run.
      assertEquals(paused + 200, reader.resumePos, 2);
      assertTrue(scrolls());
    }

    private boolean scrolls() throws Exception
    {
      // The first sleep lets the state settle; the top is then compared across the next 300 ms.
      Thread.sleep(300);
      int before = reader.textArea.p_2();
      Thread.sleep(300);
      return reader.textArea.p_2() > before;
    }

    @Test
    public void settingsOkAppliesOnlyTheVisibleTabAndBackNothing() throws Exception
    {
      openBook("a.txt");
      // Colours tab, second choice: white text on black, stored as "1".
      setting(1, 1);
      press("Ок");
      assertEquals(0xFFFFFF, reader.textArea.d_4().fg);
      assertEquals(0, reader.textArea.d_4().bg);
      assertEquals("1", record(2));

      // The font choice made here is on a tab no longer shown when "Ок" is pressed, so record 1
      // keeps its "1"; only the scroll rate, chosen on the next tab, is applied.
      setting(2, 0);
      key(Canvas.RIGHT);
      key(Canvas.DOWN);
      key(Canvas.DOWN);
      key(Canvas.FIRE);
      press("Ок");
      assertEquals(300, reader.scrollRate);
      assertEquals("300", record(4));
      assertEquals("1", record(1));
      assertEquals(0, reader.textArea.d_4().bg);

      // Back must apply no choice and return to the reading form.
      setting(1, 0);
      press("Назад");
      assertEquals(0, reader.textArea.d_4().bg);
      assertEquals(reader.mainForm, shown());
    }

    @Test
    public void searchBringsTheWordIntoViewOrSaysNotFound() throws Exception
    {
      openBook("a.txt");
      press("Поиск");
      typeInto("конец");
      press("Найти");
      assertEquals(reader.mainForm, shown());
      // "конец" is the last line, so finding it scrolls to the bottom: content height minus area
      // height.
      assertEquals(reader.textArea.l() - reader.textArea.h, reader.textArea.p_2());

      press("Поиск");
      // Both a missing word and an empty one must give the dialog; command() doesn't wait because
      // the dialog holds the listener thread.
      for (String missing : new String[] {"нет такого", ""}) {
        typeInto(missing);
        command("Найти");
        assertEquals("Не найдено", dialog());
      }
    }

    @Test
    public void aboutShowsTheAuthorThenTheBookReturns() throws Exception
    {
      openBook("a.txt");
      command("О программе");
      assertTrue(dialog().startsWith("Автор:"));
      assertEquals(reader.mainForm, shown());
    }

    @Test
    public void exitSavesThePositionThatTheNextStartGoesBackTo() throws Exception
    {
      openBook("a.txt");
      // The first DOWN moves focus off the banner; the other 19 scroll one line each.
      for (int k = 0; k < 20; k++) {
        key(Canvas.DOWN);
      }
      int position = reader.textArea.p_2();
      press("Выход");
      assertEquals(Integer.toString(position), record(3));

      openBook("a.txt");
      press("Настройки");
      press("Ок");
      int top = reader.textArea.p_2();
      // On the next start the saved place is brought into view with 10 px below it, so it lies in
      // the area and the top is above zero.
      assertTrue(top > 0 && top <= position && position + 10 <= top + reader.textArea.h);
    }

    @Test
    public void bannerSelectedByButtonOrMenuTellsTheAdLibrary() throws Exception
    {
      openBook("a.txt");
      PrintStream out = System.out;
      ByteArrayOutputStream said = new ByteArrayOutputStream();
      System.setOut(new PrintStream(said, true));
      try {
        key(Canvas.FIRE);
        press("Выбор");
      } finally {
        System.setOut(out);
      }
      // FIRE on the banner and "Выбор" from the menu each must print one selection line.
      assertEquals(2, said.toString().split("banner: selected").length - 1);
    }

    @Test
    public void opensAnotherBookFromTheReadingFormInTheColoursAndFontJustSet() throws Exception
    {
      openBook("a.txt");
      setting(1, 1);
      press("Ок");
      // Font tab, fourth choice gives bold; the book opened next must keep it and the dark
      // background.
      setting(2, 3);
      press("Ок");
      press("Открыть");
      assertEquals("Выбор файла", ((bz) shown()).title);
      press("Выбор");
      choose("books/");
      choose("b.txt");
      assertEquals("Вторая книга", reader.textArea.d_5());
      assertEquals(0, reader.textArea.d_4().bg);
      assertEquals(javax.microedition.lcdui.Font.STYLE_BOLD, reader.textArea.d_4().font.f.getStyle());
    }
}
