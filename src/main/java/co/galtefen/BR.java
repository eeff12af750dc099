/*
 * Holds one public int constant per name, numbered without gaps from 0 in the alphabetical order
 * of the names, so each name maps to its own small index that other code can pass instead of the
 * name string. There are no methods or state. Each field is a static final int with a constant
 * value, so Java copies the number into any code that reads it. If a name is added in the middle
 * of the order and the later values shift, that code must be recompiled or it keeps the old
 * numbers.
 */
package co.galtefen;

public class BR {
  /**
   * Value 0 belongs to _all, which sorts ahead of every letter name because of its leading
   * underscore; every other constant counts up from 1.
   */
  public static final int _all = 0;

  public static final int acceptDeclineVisibility = 1;

  public static final int action = 2;

  public static final int actionClickListener = 3;

  public static final int activity = 4;

  public static final int adapter = 5;

  public static final int addClickListener = 6;

  public static final int backClickListener = 7;

  public static final int brandItem = 8;

  public static final int brief = 9;

  public static final int chatActivity = 10;

  public static final int checked = 11;

  public static final int checkedBg = 12;

  public static final int clickListener = 13;

  public static final int collapsed = 14;

  /**
   * config (15) and configuration (16) are separate ids, so a key under one name never matches the
   * other.
   */
  public static final int config = 15;

  public static final int configuration = 16;

  public static final int currentContentType = 17;

  public static final int currentItem = 18;

  public static final int data = 19;

  public static final int decoration = 20;

  public static final int delClickListener = 21;

  public static final int deleteMode = 22;

  public static final int downloadClickListener = 23;

  public static final int drawableEnd = 24;

  public static final int drawableStart = 25;

  /**
   * hided is used as it stands and is distinct from hideBrief, hideRatings, hideSeparator and
   * hideSpeakers, each of which has its own number.
   */
  public static final int editMode = 26;

  public static final int email = 27;

  public static final int emptyConfiguration = 28;

  public static final int enabled = 29;

  public static final int eventTimeRange = 30;

  public static final int eventsListener = 31;

  public static final int exploreListener = 32;

  public static final int filterParameters = 33;

  public static final int filtersState = 34;

  public static final int finishClickListener = 35;

  public static final int firstInLevel = 36;

  public static final int firstInRoot = 37;

  public static final int firstInSection = 38;

  public static final int fontName = 39;

  public static final int forgotClickListener = 40;

  public static final int gravity = 41;

  public static final int groupHeader = 42;

  public static final int hasAction = 43;

  public static final int hasAdd = 44;

  public static final int hasAddButton = 45;

  public static final int hasFiltersButton = 46;

  public static final int hasImage = 47;

  public static final int hasLangMenu = 48;

  public static final int hasLeft = 49;

  public static final int hasPredefined = 50;

  public static final int hasRight = 51;

  public static final int hasTitle = 52;

  public static final int hideBrief = 53;

  public static final int hideRatings = 54;

  /**
   * subline1 and subline2 are consecutive (115 and 116) but independent ids; nothing in the
   * numbering links them.
   */
  public static final int hideSeparator = 55;

  public static final int hideSpeakers = 56;

  public static final int hided = 57;

  public static final int hint = 58;

  public static final int holder = 59;

  public static final int icon = 60;

  public static final int iconImage = 61;

  public static final int image = 62;

  public static final int imagePlaceholder = 63;

  public static final int item = 64;

  public static final int itemClickListener = 65;

  public static final int itemDecoration = 66;

  public static final int itemImage = 67;

  public static final int label = 68;

  public static final int languageClickListener = 69;

  public static final int languageName = 70;

  public static final int languageNameLocal = 71;

  public static final int lastInLevel = 72;

  public static final int layoutManager = 73;

  public static final int leftImage = 74;

  public static final int levelRelative = 75;

  public static final int listAdapter = 76;

  public static final int listConfiguration = 77;

  public static final int listLayoutManager = 78;

  public static final int loadImagePlaceholder = 79;

  public static final int loadTopImage = 80;

  public static final int mediaClickListener = 81;

  public static final int menuClickListener = 82;

  public static final int menuConfiguration = 83;

  public static final int menuItemClickListener = 84;

  public static final int message = 85;

  public static final int modeProgress = 86;

  public static final int name = 87;

  public static final int newContactHeaderVisibility = 88;

  public static final int newToText = 89;

  public static final int nextClickListener = 90;

  public static final int notificationCount = 91;

  public static final int parentItem = 92;

  public static final int pickClickListener = 93;

  public static final int pickMode = 94;

  public static final int picked = 95;

  public static final int placeholder = 96;

  public static final int preferences = 97;

  public static final int rating = 98;

  public static final int removeListener = 99;

  public static final int scheduleItemId = 100;

  public static final int scrollListener = 101;

  /**
   * seachConfig (102) and searchConfiguration (103) differ in spelling and value, so code keyed on
   * either one gets only that constant.
   */
  public static final int seachConfig = 102;

  public static final int searchConfiguration = 103;

  public static final int selectClickListener = 104;

  public static final int selected = 105;

  public static final int selectionMode = 106;

  public static final int sendClickListener = 107;

  public static final int signInClickListener = 108;

  public static final int signUpClickListener = 109;

  public static final int sliderSelectorText = 110;

  public static final int state = 111;

  public static final int statusBarHeight = 112;

  public static final int subTitle = 113;

  public static final int subTitleText = 114;

  public static final int subline1 = 115;

  public static final int subline2 = 116;

  public static final int sublineDateFlags = 117;

  public static final int tabSelectListener = 118;

  public static final int text = 119;

  public static final int title = 120;

  public static final int titleImagePlaceholder = 121;

  public static final int titleLeftImage = 122;

  public static final int titleText = 123;

  public static final int toggleListener = 124;

  /**
   * toolbarConfig, toolbarConfiguration and toolbarStyle take 125, 126 and 127 purely by
   * alphabetical position.
   */
  public static final int toolbarConfig = 125;

  public static final int toolbarConfiguration = 126;

  public static final int toolbarStyle = 127;

  public static final int topPadding = 128;

  public static final int treeItem = 129;

  public static final int tryAgainClickListener = 130;

  public static final int typeInList = 131;

  public static final int user = 132;

  public static final int userValue = 133;

  public static final int value = 134;

  public static final int viewClickListener = 135;

  public static final int visibility = 136;

  public static final int visible = 137;

  /**
   * weekdays is last alphabetically and holds the highest value, 138, so the ids span 0 to 138
   * with 139 constants in all.
   */
  public static final int weekdays = 138;
}
