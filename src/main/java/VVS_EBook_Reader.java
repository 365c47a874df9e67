/*
 * A MIDlet that reads a plain-text book from the device file system and displays it with display
 * settings that persist between runs. startApp runs Banner first and exits through nointernet if
 * Banner leaves content null. Otherwise it loads, or creates, the four-record "settings" store and
 * shows the root picker. actionPerformed compares each event's command with the command fields and
 * dispatches. Selecting roots and directories walks currentPath down and back up; selecting a .txt
 * file reads its bytes into bookText and builds the reading form in firstform. The settings,
 * search and auto-scroll commands then work on textArea and mainForm, and settings changes and the
 * exit position are written back to the store as decimal strings.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class VVS_EBook_Reader extends MIDlet implements bk
{
    private u loader;
    private aq content;
    private AutoScrollThread autoScrollThread = new AutoScrollThread(this);
    private StartupThread startupThread = new StartupThread(this);
    private bb exitBookCommand = new bb("Выход");
    private bb exitCommand = new bb("Выход");
    private bb searchCommand = new bb("Поиск");
    private bb findCommand = new bb("Найти");
    private bb backCommand = new bb("Назад");
    private bb autoScrollCommand = new bb("Авто-скролл");
    private bb okCommand = new bb("Ок");
    private bb okFileCommand = new bb("Ок");
    private bb openCommand = new bb("Открыть");
    private bb settingsCommand = new bb("Настройки");
    private bb selectCommand = new bb("Выбор");
    private bb selectFileCommand = new bb("Выбор");
    private bb backFileCommand = new bb("Назад");
    private bb backPathCommand = new bb("Назад");
    private bb aboutCommand = new bb("О программе");
    private bb selectBookCommand = new bb("Выбор");
    private ce logo;
    private String subtitle;
    /**
     * Index 0..5 into the font table used by firstform and the font tab: plain large, medium,
     * small, then bold large, medium, small; persisted as record 1.
     */
    private int textSizeIndex = 1;
    /**
     * Persisted as record 2; firstform applies only 0 (text 0 on background 16777215) and 1 (the
     * reverse), and leaves any other value unapplied.
     */
    private int colorIndex = 0;
    /**
     * Read from record 3 at startup and used only by the first option of the position tab; the
     * exit command writes the current absolute p_2() value there.
     */
    private int savedPosition = 0;
    /**
     * Holds 100..500 in steps of 100 and is persisted as record 4; the speed tab preselects index
     * scrollRate / 100 - 1, so 300 selects the third entry.
     */
    int scrollRate = 100;
    ay textArea;
    private ay searchField;
    bz mainForm;
    /**
     * Built from a root entry plus the directory entries chosen after it, and the back-path logic
     * expects it to end in '/'; the chosen file name is appended before the file is opened.
     */
    private String currentPath;
    private r sizeChoice, colorChoice, positionChoice, speedChoice;
    private f settingsTabs;
    private String bookText;
    /**
     * Package-visible; the auto-scroll command toggles it, while settings and search only set it
     * to true when the thread is alive and not already paused.
     */
    boolean paused = false;
    /**
     * Set only when auto-scroll resumes, to the absolute p_2() value plus 200.
     */
    int resumePos;
    private av rootList;
    private bs rootListView;
    private av pathList;
    private bs pathListView;

    /**
     * Applies the same font object to both c_5() and d_4() of textArea, then passes bookText to
     * a_12 again after the two flag calls; firstform and the font tab pick the font from the same
     * six-entry table.
     */
    public void size(by font)
    {
      textArea.c_5().a(font);
      textArea.d_4().a(font);
      textArea.e(true);
      textArea.c(false);
      textArea.a_12(bookText);
    }

    /**
     * Both the initial form build and the design tab call this with the pair chosen for the color
     * index.
     */
    public void color(int textColor, int backgroundColor)
    {
      textArea.d_4().c(textColor);
      textArea.d_4().e(255);
      textArea.d_4().a(backgroundColor);
    }

    /**
     * Shows a timed alert with fixed text; startApp calls it just before exiting when Banner
     * leaves content null.
     */
    public void nointernet()
    {
      ay textArea = new ay(1, 5, 0);
      textArea.c(false);
      textArea.a_12("Нет подключения к интернету");

      cc alert = new cc("Ошибка");
      alert.a(new cb());
      alert.a(bt.a(500));
      alert.a("Center", textArea);
      alert.m(0);
      alert.a(5000L);
      alert.A();
    }

    /**
     * Sets loader and content; a null content is the signal startApp uses to stop. Otherwise
     * content.a() decides how content.a_2() is cast: the string "image" makes it an Image wrapped
     * into logo, and any other value is cast to String for subtitle.
     */
    public void Banner() {
      loader = new u(61462, 2, this);
      content = loader.a();

      if (content == null) {
        return;
      }if (content.a().equals("image"))
        logo = ce.b((Image)content.a_2());
      else
        subtitle = (String)content.a_2();
    }

    /**
     * Shows a fixed-text alert for four seconds.
     */
    public void about()
    {
      ay textArea = new ay(1, 5, 0);
      textArea.c(false);
      textArea.a_12("Автор:\nIvan Petrov.\nreader.example\nauthor@mail.example\n\nПеревод: translator");

      cc alert = new cc("О программе");
      alert.a(new cb());
      alert.a(bt.a(500));
      alert.a("Center", textArea);
      alert.m(0);
      alert.a(4000L);
      alert.A();
    }

    /**
     * Replaces mainForm and textArea with new objects each time a book is opened, so the persisted
     * font and color indexes must be applied again to the new textArea. selectBookCommand is added
     * only when content is present, and a new StartupThread is created and started on every call.
     */
    public void firstform()
    {
      mainForm = new bz("VVS EBook Reader");
      mainForm.a(new cb());
      mainForm.b(bt.b(0, false, 1000));
      mainForm.s(false);
      textArea = new ay("");
      textArea.a_12(bookText);

      i textBanner = new i(selectBookCommand);
      textBanner.a(logo);
      textBanner.a_12(subtitle);
      textBanner.d(4);

      mainForm.a("Center", textArea);
      mainForm.a("North", textBanner);

      // The six checks are mutually exclusive; an index outside 0..5 skips size() entirely and
      // keeps the text set on textArea above.
      if (textSizeIndex == 0) {
        size(by.a(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
      }
      if (textSizeIndex == 1) {
        size(by.a(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
      }
      if (textSizeIndex == 2) {
        size(by.a(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      }
      if (textSizeIndex == 3) {
        size(by.a(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
      }
      if (textSizeIndex == 4) {
        size(by.a(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
      }
      if (textSizeIndex == 5) {
        size(by.a(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      }
      // Only indexes 0 and 1 are mapped here, so a stored 2 or 3 leaves the form's default colors.
      if (colorIndex == 0) {
        color(0, 16777215);
      }
      if (colorIndex == 1) {
        color(16777215, 0);
      }
      if (content != null) {
        mainForm.f(selectBookCommand);
      }
      mainForm.f(autoScrollCommand);
      mainForm.f(settingsCommand);
      mainForm.f(searchCommand);
      mainForm.f(openCommand);
      mainForm.f(aboutCommand);
      mainForm.f(exitBookCommand);

      mainForm.a(this);
      mainForm.A();

      startupThread = new StartupThread(this);
      startupThread.start();
      // The lowest priority, so the thread yields to UI handling.
      startupThread.setPriority(Thread.MIN_PRIORITY);
    }

    /**
     * Lists the file system roots into a new picker form; an exception from listRoots keeps only
     * the roots gathered before it.
     */
    public void openform()
    {
      Vector rootsList = new Vector();
      try {
        Enumeration roots = FileSystemRegistry.listRoots();
        while (roots.hasMoreElements()) {
          rootsList.addElement(roots.nextElement());
        }

      }
      catch (Exception e)
      {
      }

      rootList = new av(rootsList);
      rootListView = new bs(rootList);

      bz form = new bz("Выбор файла");
      form.b(bt.b(1, false, 1000));
      form.a(new cb());
      form.a("Center", rootListView);
      form.f(selectCommand);
      form.f(backFileCommand);
      form.f(exitCommand);
      form.a(this);
      form.A();
    }

    public Vector listfiles(String folder)
    {
      Vector enumeratedContents = new Vector();
      try {
        // Any IOException yields an empty Vector.
        FileConnection fc = (FileConnection)Connector.open("file:///" + folder, Connector.READ);

        Enumeration filesList = fc.list();
        while (filesList.hasMoreElements())
          enumeratedContents.addElement(filesList.nextElement());
        fc.close();
      }
      catch (IOException e)
      {
      }
      return enumeratedContents;
    }

    /**
     * Builds a new picker form for one directory's entries and replaces pathListView, which the
     * file-select command reads on the next selection.
     */
    public void showopenfiles(Vector vector)
    {
      bz form = new bz();
      form.b(bt.b(1, false, 1000));
      pathList = new av(vector);
      pathListView = new bs(pathList);
      form.a(new cb());
      form.a("Center", pathListView);
      form.f(selectFileCommand);
      form.f(backPathCommand);
      form.f(exitCommand);
      form.a(this);
      form.A();
    }

    /**
     * The order matters: the resource load and Banner come first so the app can exit before
     * touching storage, and the settings are loaded before the picker because firstform later
     * reads them.
     */
    public void startApp()
    {
      ae.a(this);
      try {
        bw resources = bw.a("/light.res");
        al.a().a(resources.a_4(resources.a_2()[0]));
      } catch (IOException e) {
      }
      Banner();
      if (content == null) {
        nointernet();
        destroyApp(false);
        notifyDestroyed();
        return;
      }

      // With create set to true the store always opens, and getRecord(1) on a new empty store
      // throws a RecordStoreException subclass, which marks a first run; the finally closes the
      // store either way, and any other store error also counts as a first run.
      boolean firstRun = false;
      try {
        RecordStore settings = RecordStore.openRecordStore("settings", true);
        try {
          settings.getRecord(1);
        } finally {
          settings.closeRecordStore();
        }
      } catch (RecordStoreException e) {
        firstRun = true;
      }

      // On a new store addRecord assigns IDs 1, 2, 3, 4 in call order, so these four adds must
      // stay in this order to match the IDs that getRecord and setRecord use elsewhere; the
      // defaults equal the field initializers.
      if (firstRun) {
        try {
          String vSize = "1";
          String vColor = "0";
          String vLastposition = "0";
          String vHeight = "100";

          RecordStore settings = RecordStore.openRecordStore("settings", true);
          byte[] vSizeByte = vSize.getBytes();
          byte[] vColorByte = vColor.getBytes();
          byte[] vLastpositionByte = vLastposition.getBytes();
          byte[] vHeightByte = vHeight.getBytes();
          settings.addRecord(vSizeByte, 0, vSizeByte.length);
          settings.addRecord(vColorByte, 0, vColorByte.length);
          settings.addRecord(vLastpositionByte, 0, vLastpositionByte.length);
          settings.addRecord(vHeightByte, 0, vHeightByte.length);
          settings.closeRecordStore();
        } catch (RecordStoreException e) {
        }
      }
      // Each record holds a decimal string, so record 4 holding "300" sets scrollRate to 300.
      if (!firstRun) {
        try {
          RecordStore settings = RecordStore.openRecordStore("settings", true);
          byte[] vSizeByte = settings.getRecord(1);
          byte[] vColorByte = settings.getRecord(2);
          byte[] vLastpositionByte = settings.getRecord(3);
          byte[] vHeightByte = settings.getRecord(4);
          textSizeIndex = Integer.parseInt(new String(vSizeByte, 0, vSizeByte.length));
          colorIndex = Integer.parseInt(new String(vColorByte, 0, vColorByte.length));
          savedPosition = Integer.parseInt(new String(vLastpositionByte, 0, vLastpositionByte.length));
          scrollRate = Integer.parseInt(new String(vHeightByte, 0, vHeightByte.length));
          settings.closeRecordStore();
        } catch (RecordStoreException e) {
        }
      }
      // Browsing starts at the roots; the book itself is opened later through the select commands.
      openform();
    }

    public void pauseApp()
    {
    }

    /**
     * Calls loader.b() and swallows any exception; each exit path calls it before notifyDestroyed.
     */
    public void destroyApp(boolean unconditional) {
      try {
        loader.b();
      }
      catch (Exception e)
      {
      }
    }

    /**
     * Commands are compared by identity, so fields with the same label, such as the two "Выход"
     * fields, still lead to different actions; the blocks are not else-chained, but each command
     * object matches one field only.
     */
    public void actionPerformed(ap event) {
      bb cmd = event.a_2();

      if (cmd == exitBookCommand) {
        try {
          // The absolute value of p_2() is saved as record 3, which becomes savedPosition on the
          // next start.
          String vLastposition = Integer.toString(Math.abs(textArea.p_2()));
          RecordStore settings = RecordStore.openRecordStore("settings", true);
          byte[] vLastpositionByte = vLastposition.getBytes();
          settings.setRecord(3, vLastpositionByte, 0, vLastpositionByte.length);
          settings.closeRecordStore();
        }
        catch (RecordStoreException e)
        {
        }
        destroyApp(false);
        notifyDestroyed();
      }

      if (cmd == selectBookCommand) {
        loader.a_2();
      }
      if (cmd == exitCommand) {
        destroyApp(false);
        notifyDestroyed();
      }
      // The first press starts the thread; later presses only flip paused, and resuming sets
      // resumePos 200 beyond the current absolute p_2(), so 1500 gives 1700.
      if (cmd == autoScrollCommand) {
        if (autoScrollThread.isAlive()) {
          if (!paused) {
            paused = true;
          } else {
            paused = false;
            resumePos = Math.abs(textArea.p_2()) + 200;
          }
        } else {
          autoScrollThread.start();
          autoScrollThread.setPriority(Thread.MIN_PRIORITY);
        }
      }
      if (cmd == openCommand) {
        openform();
      }
      // Pauses a running auto-scroll, then builds four tabs; each choice group is preselected from
      // the current field, except the position tab, which always starts on the saved-position
      // option.
      if (cmd == settingsCommand) {
        if (!paused && autoScrollThread.isAlive()) {
          paused = true;
        }
        bz settingsForm = new bz("Настройки");
        settingsForm.b(bt.b(0, true, 1000));
        settingsForm.a(new cb());

        bv colorBlack = new bv("Черный текст,белый фон");
        bv colorWhite = new bv("Белый текст, черный фон");
        colorChoice = new r();
        colorChoice.a(colorBlack);
        colorChoice.a(colorWhite);
        colorChoice.a(colorIndex);
        j colorTab = new j(new ch(2));
        colorTab.a_18(new bx("Дизайн"));
        colorTab.a_18(colorBlack);
        colorTab.a_18(colorWhite);

        bv positionSaved = new bv("Перед закрытием");
        bv position10 = new bv("10%");
        bv position30 = new bv("30%");
        bv position50 = new bv("50%");
        bv position70 = new bv("70%");
        bv position90 = new bv("90%");
        positionChoice = new r();
        positionChoice.a(positionSaved);
        positionChoice.a(position10);
        positionChoice.a(position30);
        positionChoice.a(position50);
        positionChoice.a(position70);
        positionChoice.a(position90);
        positionSaved.e(true);
        j positionTab = new j(new ch(2));
        positionTab.a_18(new bx("Перейти к тексту"));
        positionTab.a_18(positionSaved);
        positionTab.a_18(position10);
        positionTab.a_18(position30);
        positionTab.a_18(position50);
        positionTab.a_18(position70);
        positionTab.a_18(position90);

        bv sizeLarge = new bv("Большой");
        bv sizeMedium = new bv("Средний");
        bv sizeSmall = new bv("Маленький");
        bv sizeLargeBold = new bv("Большой жирный");
        bv sizeMediumBold = new bv("Средний жирный");
        bv sizeSmallBold = new bv("Маленький жирный");
        sizeChoice = new r();
        sizeChoice.a(sizeLarge);
        sizeChoice.a(sizeMedium);
        sizeChoice.a(sizeSmall);
        sizeChoice.a(sizeLargeBold);
        sizeChoice.a(sizeMediumBold);
        sizeChoice.a(sizeSmallBold);
        sizeChoice.a(textSizeIndex);
        j sizeTab = new j(new ch(2));
        sizeTab.a_18(new bx("Размер шрифта"));
        sizeTab.a_18(sizeLarge);
        sizeTab.a_18(sizeMedium);
        sizeTab.a_18(sizeSmall);
        sizeTab.a_18(sizeLargeBold);
        sizeTab.a_18(sizeMediumBold);
        sizeTab.a_18(sizeSmallBold);

        bv speed1 = new bv("1");
        bv speed2 = new bv("2");
        bv speed3 = new bv("3");
        bv speed4 = new bv("4");
        bv speed5 = new bv("5");
        speedChoice = new r();
        speedChoice.a(speed1);
        speedChoice.a(speed2);
        speedChoice.a(speed3);
        speedChoice.a(speed4);
        speedChoice.a(speed5);
        // scrollRate 500 gives 500 / 100 - 1 = 4, the last of the five speed entries.
        speedChoice.a(scrollRate / 100 - 1);
        j speedTab = new j(new ch(2));
        speedTab.a_18(new bx("Скорость авто-скролла"));
        speedTab.a_18(speed1);
        speedTab.a_18(speed2);
        speedTab.a_18(speed3);
        speedTab.a_18(speed4);
        speedTab.a_18(speed5);

        // The order of these four calls fixes the indexes okCommand checks: 0 position, 1 design,
        // 2 font, 3 speed.
        settingsTabs = new f(0);
        settingsTabs.a("Перейти", positionTab);
        settingsTabs.a("Дизайн", colorTab);
        settingsTabs.a("Шрифт", sizeTab);
        settingsTabs.a("Скорость", speedTab);
        settingsForm.a("Center", settingsTabs);
        settingsForm.f(backCommand);
        settingsForm.f(okCommand);
        settingsForm.a(this);
        settingsForm.A();
      }

      // Applies only the tab that is selected when Ok is pressed, so changes on the other tabs are
      // dropped; every branch returns to mainForm.
      if (cmd == okCommand) {
        int vSelectedTabs = settingsTabs.a();
        if (vSelectedTabs == 0) {
          int cSelectedPosition = positionChoice.a();
          if (cSelectedPosition == 0) {
            // Option 0 jumps to savedPosition; options 1..5 scale textArea.l() by 0.1 to 0.9, so
            // an l() of 5000 with option 2 gives (int) 1500.0 = 1500.
            textArea.a(1, this.savedPosition, 10, 10, textArea);
          }
          if (cSelectedPosition == 1) {
            textArea.a(1, (int)(textArea.l() * 0.1D), 10, 10, textArea);
          }
          if (cSelectedPosition == 2) {
            textArea.a(1, (int)(textArea.l() * 0.3D), 10, 10, textArea);
          }
          if (cSelectedPosition == 3) {
            textArea.a(1, (int)(textArea.l() * 0.5D), 10, 10, textArea);
          }
          if (cSelectedPosition == 4) {
            textArea.a(1, (int)(textArea.l() * 0.7D), 10, 10, textArea);
          }
          if (cSelectedPosition == 5) {
            textArea.a(1, (int)(textArea.l() * 0.9D), 10, 10, textArea);
          }

          mainForm.A();
        }

        if (vSelectedTabs == 1) {
          int cSelectedColor = colorChoice.a();
          if (cSelectedColor == 0) {
            color(0, 16777215);
          }
          if (cSelectedColor == 1) {
            color(16777215, 0);
          }
          if (cSelectedColor == 2) {
            color(255, 65280);
          }
          if (cSelectedColor == 3) {
            color(16711680, 0);
          }
          // Keeping the index and writing it as record 2 lets firstform apply the same colors to
          // the next book and the next start.
          colorIndex = cSelectedColor;
          try
          {
            String vColor = Integer.toString(cSelectedColor);
            RecordStore settings = RecordStore.openRecordStore("settings", true);
            byte[] vColorByte = vColor.getBytes();
            settings.setRecord(2, vColorByte, 0, vColorByte.length);
            settings.closeRecordStore();
          }
          catch (RecordStoreException e) {
          }
          mainForm.A();
        }

        if (vSelectedTabs == 2) {
          int cSelectedSize = sizeChoice.a();
          if (cSelectedSize == 0) {
            size(by.a(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
          }
          if (cSelectedSize == 1) {
            size(by.a(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
          }
          if (cSelectedSize == 2) {
            size(by.a(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
          }
          if (cSelectedSize == 3) {
            size(by.a(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
          }
          if (cSelectedSize == 4) {
            size(by.a(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
          }
          if (cSelectedSize == 5) {
            size(by.a(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
          }
          // Stored as record 1 so firstform applies the same font to later books and after a
          // restart.
          textSizeIndex = cSelectedSize;
          try {
            String vSize = Integer.toString(cSelectedSize);
            RecordStore settings = RecordStore.openRecordStore("settings", true);
            byte[] vSizeByte = vSize.getBytes();
            settings.setRecord(1, vSizeByte, 0, vSizeByte.length);
            settings.closeRecordStore();
          }
          catch (RecordStoreException e)
          {
          }
          mainForm.A();
        }

        if (vSelectedTabs == 3) {
          // Index 0..4 maps to 100..500 in steps of 100.
          int cSelectedSpeed = speedChoice.a();
          if (cSelectedSpeed == 0) {
            scrollRate = 100;
          }
          if (cSelectedSpeed == 1) {
            scrollRate = 200;
          }
          if (cSelectedSpeed == 2) {
            scrollRate = 300;
          }
          if (cSelectedSpeed == 3) {
            scrollRate = 400;
          }
          if (cSelectedSpeed == 4) {
            scrollRate = 500;
          }
          try
          {
            // The stored value repeats the mapping above: index 4 stores "500", which startApp
            // parses back into scrollRate.
            String vHeight = Integer.toString((cSelectedSpeed + 1) * 100);
            RecordStore settings = RecordStore.openRecordStore("settings", true);
            byte[] vHeightByte = vHeight.getBytes();
            settings.setRecord(4, vHeightByte, 0, vHeightByte.length);
            settings.closeRecordStore();
          }
          catch (RecordStoreException e)
          {
          }
          mainForm.A();
        }
      }

      if (cmd == backCommand) {
        mainForm.A();
      }
      if (cmd == backFileCommand) {
        openform();
      }
      if (cmd == aboutCommand) {
        about();
      }
      // An entry without '/' is a file and opens only if its name contains ".txt", so other files
      // do nothing; an entry with '/' is a directory, appended to currentPath and listed.
      if (cmd == selectFileCommand) {
        String filename = (String)pathListView.a_15();
        if (filename.indexOf("/") == -1)
        {
          if (filename.indexOf(".txt") != -1) {
            currentPath = currentPath + filename;

            try
            {
              // currentPath already holds root, directories and file name, for example
              // "E:/books/a.txt".
              FileConnection fc = (FileConnection)Connector.open("file:///" + this.currentPath, Connector.READ);
              DataInputStream selectedFile = fc.openDataInputStream();
              StringBuffer temp = new StringBuffer();

              try {
                int k;
                // read() returns 0..255, or -1 at the end, so bytes below 192 stay as they are and
                // the rest are shifted by 848: 192 becomes 1040 and 255 becomes 1103.
                while ((k = selectedFile.read()) != -1)

                  // map Windows-1251 Cyrillic bytes (192..255) to Unicode
                  temp.append((char)(k >= 192 ? k < 256 ? k + 848 : k : k));
              }
              catch (Exception e)
              {
              }
              selectedFile.close();
              fc.close();
              // A read error keeps the chars read so far. An open error leaves bookText empty, and
              // firstform runs either way.
              bookText = temp.toString();
            }
            catch (Exception e)
            {
              // Reached when opening fails, so the reading form still opens, showing an empty
              // book.
              bookText = "";
            }

            firstform();
          }
        }
        else {
          currentPath = currentPath + filename;
          showopenfiles(listfiles(currentPath));
        }
      }

      if (cmd == okFileCommand) {
        mainForm.A();
      }
      // Restarts browsing from the chosen root, dropping any earlier path.
      if (cmd == selectCommand) {
        currentPath = (String)rootListView.a_15();
        showopenfiles(listfiles(currentPath));
      }
      // Drops the trailing '/' and cuts after the previous one: "E:/books/" becomes "E:/", while
      // "E:/" leaves no slash and returns to the root picker.
      if (cmd == backPathCommand) {
        String trimmed = currentPath.substring(0, currentPath.length() - 1);
        int slash = trimmed.lastIndexOf('/');
        if (slash == -1) {
          openform();
        } else {
          currentPath = trimmed.substring(0, slash + 1);
          showopenfiles(listfiles(currentPath));
        }
      }
      // Pauses a running auto-scroll, then shows a form holding only the query field and the find
      // and back commands.
      if (cmd == searchCommand) {
        if (!paused && autoScrollThread.isAlive()) {
          paused = true;
        }
        bz searchForm = new bz("Поиск");
        searchForm.a(new ch(2));

        searchField = new ay("");
        searchField.f(true);

        searchForm.f(findCommand);
        searchForm.f(backCommand);
        searchForm.a_18(searchField);
        searchForm.a(this);
        searchForm.A();
      }
      if (cmd == findCommand) {
        // Searches the whole bookText; an empty query would match at 0, so the length check sends
        // it to the not-found alert.
        int cSearch = bookText.indexOf(searchField.d_5());
        if (cSearch >= 0 && searchField.d_5().length() > 0) {
          // Maps the match's share of the text onto textArea.l(): a match at 500 in 2000 chars
          // with an l() of 8000 gives 2000.
          int cPosition = (int) ((double) cSearch / bookText.length() * textArea.l());
          textArea.a(1, cPosition, 10, 10, textArea);
          mainForm.A();
        } else {
          // A missing match shows a three-second alert and keeps the search form.
          cc alert = new cc("Результат");

          ay notfound = new ay("Не найдено");
          notfound.c(false);
          alert.a_18(notfound);

          alert.m(4);
          alert.a(3000L);
          alert.A();
        }
      }
    }
}
