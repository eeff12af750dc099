/*
 * Binds one structured list row: it holds ten views found in the inflated layout, keeps twelve
 * variables set through typed setters or setVariable, and pushes them into the views on the next
 * binding pass. Each setter ORs one bit into mDirtyFlags and requests a rebind. executeBindings
 * takes and clears those bits under the lock, derives visibilities, line limits, padding and the
 * checkbox drawable from the current variables, and writes only the views whose input bits are
 * set. The item is also observed, so its own change notifications reach onFieldChange and mark
 * bits without a setter call. Clicks on the row, checkbox and action icon arrive as numbered
 * callbacks and are passed to whichever listener variables are set at click time.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemStructuredListBinding extends ViewDataBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array; only the image view is looked up by id, while
   * the other nine are found through their tags and get those tags cleared in the constructor.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 9);
  }
  // views
  public final android.widget.ImageView actionView;
  public final CheckableImageView checkbox;
  public final android.widget.ImageView image;
  /**
   * These three text views and the indicator are private, so callers can change them only through
   * the bound variables.
   */
  private final CheckableImageView onlineIndicator;
  private final AbsTextView subline1View;
  private final AbsTextView subline2View;
  private final AbsTextView briefView;
  public final RelativeLayout rootLayout;
  public final LinearLayout sublinesContainer;
  public final AbsTextView title;
  // variables
  private StructuredListItem mItem;
  /**
   * The two mode flags work together: either one makes the checkbox visible, and deleteMode alone
   * picks its drawable and which listener a checkbox click reaches.
   */
  private boolean mDeleteMode;
  private boolean mPickMode;
  private SublineItem mSubline2;
  private IPickableClickListener mPickClickListener;
  private AlsmaActivity mAction;
  private String mBrief;
  private SublineItem mSubline1;
  private IActivityClickListener mActionClickListener;
  private IDeleteViewClickListener mDelClickListener;
  /**
   * Passed to both subline adapters, so a change re-binds both sublines but no other view.
   */
  private Integer mSublineDateFlags;
  private IClickableClickListener mItemClickListener;
  // listeners
  private final android.view.View.OnClickListener rootClickCallback;
  private final android.view.View.OnClickListener checkboxClickCallback;
  private final android.view.View.OnClickListener actionClickCallback;
  // Dirty flag value: each bit of mDirtyFlags indicating dirty state of the
  // associated expression in file.
  private long mDirtyFlags = -1;

  /**
   * Expects a root view whose tags match this layout; bind checks the root tag before calling
   * here.
   */
  public ItemStructuredListBinding(DataBindingComponent bindingComponent, View root) {
    // The count of one is the number of observable registrations; slot 0 is used by setItem for
    // the item.
    super(bindingComponent, root, 1);
    // Ten slots are filled, indexed 0 to 9; the casts below depend on each index holding that view
    // type.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.actionView = (android.widget.ImageView) bindings[2];
    this.actionView.setTag(null);
    this.checkbox = (CheckableImageView) bindings[1];
    this.checkbox.setTag(null);
    // The image keeps its tag because it is matched by id and has no bound expressions.
    this.image = (android.widget.ImageView) bindings[9];
    this.onlineIndicator = (CheckableImageView) bindings[3];
    this.onlineIndicator.setTag(null);
    this.subline1View = (AbsTextView) bindings[6];
    this.subline1View.setTag(null);
    this.subline2View = (AbsTextView) bindings[7];
    this.subline2View.setTag(null);
    this.briefView = (AbsTextView) bindings[8];
    this.briefView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.sublinesContainer = (LinearLayout) bindings[4];
    this.sublinesContainer.setTag(null);
    this.title = (AbsTextView) bindings[5];
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    rootClickCallback = new OnClickListener(this, 1);
    checkboxClickCallback = new OnClickListener(this, 2);
    actionClickCallback = new OnClickListener(this, 3);
    // Marks everything dirty so the first pass writes every view and attaches the click listeners.
    invalidateAll();
  }

  /**
   * Bit 0x2000 is part of every mask tested in executeBindings, so setting it alone forces a full
   * rebind; it also replaces any bits still pending.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2000L;
    }
    requestRebind();
  }

  /**
   * Reports pending work when any dirty bit is still set, meaning a setter, notification or
   * invalidation has not yet been followed by a binding pass.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Dispatches a numeric variable id to its typed setter and returns false for ids this layout
   * does not use. A value of the wrong type throws ClassCastException, and a null passed for
   * deleteMode or pickMode throws NullPointerException when it is unboxed to boolean.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      switch(variableId) {
        case 64 /* item */ :
          setItem((StructuredListItem) variable);
          break;
        case 22 /* deleteMode */ :
          setDeleteMode((Boolean) variable);
          break;
        case 94 /* pickMode */ :
          setPickMode((Boolean) variable);
          break;
        case 116 /* subline2 */ :
          setSubline2((SublineItem) variable);
          break;
        case 93 /* pickClickListener */ :
          setPickClickListener((IPickableClickListener) variable);
          break;
        case 2 /* action */ :
          setAction((AlsmaActivity) variable);
          break;
        case 9 /* brief */ :
          setBrief((String) variable);
          break;
        case 115 /* subline1 */ :
          setSubline1((SublineItem) variable);
          break;
        case 3 /* actionClickListener */ :
          setActionClickListener((IActivityClickListener) variable);
          break;
        case 21 /* delClickListener */ :
          setDelClickListener((IDeleteViewClickListener) variable);
          break;
        case 117 /* sublineDateFlags */ :
          setSublineDateFlags((Integer) variable);
          break;
        case 65 /* itemClickListener */ :
          setItemClickListener((IClickableClickListener) variable);
          break;
        default:
          variableSet = false;
          break;
    }
    return variableSet;
  }

  /**
   * Registering the item in slot 0 makes its change notifications arrive at onFieldChange with
   * localFieldId 0. Passing a new item moves the registration to it, and passing null leaves
   * nothing observed.
   */
  public void setItem(StructuredListItem Item) {
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Every setter follows the same order: store the field, set its bit under the lock, notify
    // observers of this binding, then request a rebind, so the next pass sees both the value and
    // the bit.
    notifyPropertyChanged(64 /* item */);
    super.requestRebind();
  }
  public StructuredListItem getItem() {
    return mItem;
  }
  public void setDeleteMode(boolean DeleteMode) {
    this.mDeleteMode = DeleteMode;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22 /* deleteMode */);
    super.requestRebind();
  }
  public boolean getDeleteMode() {
    return mDeleteMode;
  }
  public void setPickMode(boolean PickMode) {
    this.mPickMode = PickMode;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(94 /* pickMode */);
    super.requestRebind();
  }
  public boolean getPickMode() {
    return mPickMode;
  }
  public void setSubline2(SublineItem Subline2) {
    this.mSubline2 = Subline2;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(116 /* subline2 */);
    super.requestRebind();
  }
  public SublineItem getSubline2() {
    return mSubline2;
  }
  public void setPickClickListener(IPickableClickListener PickClickListener) {
    this.mPickClickListener = PickClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(93 /* pickClickListener */);
    super.requestRebind();
  }
  public IPickableClickListener getPickClickListener() {
    return mPickClickListener;
  }
  public void setAction(AlsmaActivity Action) {
    this.mAction = Action;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(2 /* action */);
    super.requestRebind();
  }
  public AlsmaActivity getAction() {
    return mAction;
  }
  public void setBrief(String Brief) {
    this.mBrief = Brief;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(9 /* brief */);
    super.requestRebind();
  }
  public String getBrief() {
    return mBrief;
  }
  public void setSubline1(SublineItem Subline1) {
    this.mSubline1 = Subline1;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(115 /* subline1 */);
    super.requestRebind();
  }
  public SublineItem getSubline1() {
    return mSubline1;
  }
  public void setActionClickListener(IActivityClickListener ActionClickListener) {
    this.mActionClickListener = ActionClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(3 /* actionClickListener */);
    super.requestRebind();
  }
  public IActivityClickListener getActionClickListener() {
    return mActionClickListener;
  }
  public void setDelClickListener(IDeleteViewClickListener DelClickListener) {
    this.mDelClickListener = DelClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(21 /* delClickListener */);
    super.requestRebind();
  }
  public IDeleteViewClickListener getDelClickListener() {
    return mDelClickListener;
  }
  /**
   * A null value is handed as-is to both subline adapters; nothing here unboxes it.
   */
  public void setSublineDateFlags(Integer SublineDateFlags) {
    this.mSublineDateFlags = SublineDateFlags;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(117 /* sublineDateFlags */);
    super.requestRebind();
  }
  public Integer getSublineDateFlags() {
    return mSublineDateFlags;
  }
  public void setItemClickListener(IClickableClickListener ItemClickListener) {
    this.mItemClickListener = ItemClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(65 /* itemClickListener */);
    super.requestRebind();
  }
  public IClickableClickListener getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * Only slot 0, the item, is registered, so any other slot returns false and marks nothing.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((StructuredListItem) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 means the whole item changed and sets the same bit as setItem. Returning true tells
   * the caller a rebind is needed.
   */
  private boolean onChangeItem(StructuredListItem Item, int fieldId) {
    if (fieldId == 0 /* _all */) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 95 /* onlineIndicator */) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter that runs during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each field is read once into a local so every derived value in this pass uses the same
    // snapshot.
    StructuredListItem item = mItem;
    int briefVisibility = 0;
    int onlineIndicatorVisibility = 0;
    int titleMaxLines = 0;
    int briefMaxLines = 0;
    boolean briefNotNull = false;
    int actionViewVisibility = 0;
    boolean subline2IsNull = false;
    boolean deleteMode = mDeleteMode;
    boolean pickMode = mPickMode;
    int subline1MaxLines = 0;
    SublineItem subline2 = mSubline2;
    String itemTitle = null;
    IPickableClickListener pickClickListener = mPickClickListener;
    boolean onlineIndicatorChecked = false;
    Boolean itemOnlineIndicator = null;
    AlsmaActivity action = mAction;
    Drawable checkboxDrawable = null;
    String brief = mBrief;
    SublineItem subline1 = mSubline1;
    String actionIconSn = null;
    boolean actionIsNull = false;
    boolean itemPicked = false;
    int subline2Visibility = 0;
    int checkboxVisibility = 0;
    boolean briefNotEmpty = false;
    IActivityClickListener actionClickListener = mActionClickListener;
    IDeleteViewClickListener delClickListener = mDelClickListener;
    Integer sublineDateFlags = mSublineDateFlags;
    boolean subline2NotNull = false;
    float sublinesPadding = 0;
    IClickableClickListener itemClickListener = mItemClickListener;
    int subline1Visibility = 0;

    // Runs for a new item, a full invalidation or an item field notification. The isPicked read at
    // the end of this block runs in all three cases.
    if ((dirtyFlags & 0x3001L) != 0) {
        if ((dirtyFlags & 0x2001L) != 0) {
            // With a null item, the title stays null, safeUnbox turns the null indicator into
            // false, and the indicator is hidden.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.onlineIndicator
                itemOnlineIndicator = item.getOnlineIndicator();
            }
            // read safeUnbox(item.onlineIndicator)
            onlineIndicatorChecked = DynamicUtil.safeUnbox(itemOnlineIndicator);
            // read item.onlineIndicator != null
            boolean itemOnlineIndicatorNotNull = itemOnlineIndicator != null;
            if ((dirtyFlags & 0x2001L) != 0) {
                if (itemOnlineIndicatorNotNull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // read item.onlineIndicator != null ? View.VISIBLE : View.GONE
            onlineIndicatorVisibility = itemOnlineIndicatorNotNull ? View.VISIBLE : View.GONE;
        }
        if (item != null) {
            // read item.picked
            itemPicked = item.isPicked();
        }
    }
    // Picks the checkbox drawable from deleteMode alone: the minus icon in delete mode, otherwise
    // the pick selector.
    if ((dirtyFlags & 0x2002L) != 0) {
        if ((dirtyFlags & 0x2002L) != 0) {
            if (deleteMode) {
                dirtyFlags |= 0x8000000L;
            } else {
                dirtyFlags |= 0x4000000L;
            }
        }
        // read deleteMode ? @drawable/ic_url_minus : @drawable/list_item_pick_selector
        if (deleteMode) {
            checkboxDrawable = getDrawableFromResource(checkbox, R.drawable.ic_url_minus);
        } else {
            checkboxDrawable = getDrawableFromResource(checkbox, R.drawable.list_item_pick_selector);
        }
    }
    // The bits set here and in the branches below are recorded in the local copy only and are not
    // written back to mDirtyFlags.
    if ((dirtyFlags & 0x2006L) != 0 && (dirtyFlags & 0x2006L) != 0) {
        if (pickMode) {
            dirtyFlags |= 0x8000000000L;
        } else {
            dirtyFlags |= 0x4000000000L;
        }
    }
    // Entered when subline2, brief or a full invalidation is dirty. The null tests on subline2 are
    // reused further down by the brief and subline1 line logic.
    if ((dirtyFlags & 0x2448L) != 0 && (dirtyFlags & 0x2048L) != 0) {
        // read subline2 == null
        subline2IsNull = subline2 == null;
        // read subline2 != null
        subline2NotNull = subline2 != null;
        if ((dirtyFlags & 0x2048L) != 0) {
            if (subline2IsNull) {
                dirtyFlags |= 0x800000000L;
            } else {
                dirtyFlags |= 0x400000000L;
            }
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            if (subline2NotNull) {
                dirtyFlags = dirtyFlags | 0x80000L | 0x20000000L;
            } else {
                dirtyFlags = dirtyFlags | 0x40000L | 0x10000000L;
            }
        }
        if ((dirtyFlags & 0x2048L) != 0) {
            if (subline2NotNull) {
                dirtyFlags |= 0x80000000L;
            } else {
                dirtyFlags |= 0x40000000L;
            }
        }
        // Title line limit depends on subline2: one line when it exists, two otherwise.
        if ((dirtyFlags & 0x2008L) != 0) {
            // read subline2 != null ? 1 : 2
            titleMaxLines = subline2NotNull ? 1 : 2;
            // read subline2 != null ? View.VISIBLE : View.GONE
            subline2Visibility = subline2NotNull ? View.VISIBLE : View.GONE;
        }
    }
    // Entered on a change to action or pickMode, because both decide whether the action icon
    // shows. The icon name is read only when action itself changed or on a full invalidation.
    if ((dirtyFlags & 0x2024L) != 0) {
        if ((dirtyFlags & 0x2020L) != 0 && action != null) {
            // read action.iconSn
            actionIconSn = action.getIconSn();
        }
        // read action == null
        actionIsNull = action == null;
        if ((dirtyFlags & 0x2024L) != 0) {
            if (actionIsNull) {
                dirtyFlags |= 0x2000000000L;
            } else {
                dirtyFlags |= 0x1000000000L;
            }
        }
    }
    // Subline1 is shown only when it is non-null. The brief may use two lines only when subline1
    // is null: with subline1 set, brief max lines is 1.
    if ((dirtyFlags & 0x2480L) != 0 && (dirtyFlags & 0x2080L) != 0) {
        // read subline1 != null
        boolean subline1NotNull = subline1 != null;
        // read subline1 == null
        boolean subline1IsNull = subline1 == null;
        if ((dirtyFlags & 0x2080L) != 0) {
            if (subline1NotNull) {
                dirtyFlags |= 0x80000000000L;
            } else {
                dirtyFlags |= 0x40000000000L;
            }
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            if (subline1IsNull) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
        }
        // read subline1 != null ? View.VISIBLE : View.GONE
        subline1Visibility = subline1NotNull ? View.VISIBLE : View.GONE;
        // read subline1 == null ? 2 : 1
        briefMaxLines = subline1IsNull ? 2 : 1;
    }
    // Runs only when the local copy recorded a non-null action above and a mode bit is dirty, and
    // records pickMode's branch again.
    if ((dirtyFlags & 0x1000000000L) != 0 && (dirtyFlags & 0x2006L) != 0) {
        if (pickMode) {
            dirtyFlags |= 0x8000000000L;
        } else {
            dirtyFlags |= 0x4000000000L;
        }
    }
    // These brief tests depend on subline2's branch from above: the null check is made when
    // subline2 is null on the 0x40000000 path, and the empty check also when subline2 is null on
    // the 0x800000000 path.
    if ((dirtyFlags & 0x840000000L) != 0) {
        if ((dirtyFlags & 0x40000000L) != 0) {
            // read brief != null
            briefNotNull = brief != null;
        }
        if ((dirtyFlags & 0x800000000L) != 0) {
            // read !TextUtils.isEmpty(brief)
            briefNotEmpty = !TextUtils.isEmpty(brief);
        }
    }
    // Example: subline2 null and brief "Hi" give subline1 one line and a visible brief; subline2
    // null and brief null give subline1 two lines and a hidden brief; brief "" gives one line and
    // a hidden brief; any non-null subline2 gives one line and a hidden brief.
    if ((dirtyFlags & 0x2048L) != 0) {
        // read subline2 != null ? true : brief != null
        boolean subline1SingleLine = subline2NotNull ? true : briefNotNull;
        // read subline2 == null ? !TextUtils.isEmpty(brief) : false
        boolean briefShown = subline2IsNull ? briefNotEmpty : false;
        if ((dirtyFlags & 0x2048L) != 0) {
            if (subline1SingleLine) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
        }
        if ((dirtyFlags & 0x2048L) != 0) {
            if (briefShown) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        }
        subline1MaxLines = subline1SingleLine ? 1 : 2;
        briefVisibility = briefShown ? View.VISIBLE : View.GONE;
    }
    // The action icon is hidden when action is null or pick mode is on, so in pick mode the
    // checkbox takes its place.
    if ((dirtyFlags & 0x2024L) != 0) {
        // read action == null ? true : pickMode
        boolean actionHidden = actionIsNull ? true : pickMode;
        if ((dirtyFlags & 0x2024L) != 0) {
            if (actionHidden) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
        }
        // Example: action non-null and pickMode false give VISIBLE and zero right padding;
        // otherwise the icon is GONE and the sublines get the item_structured_right_margin
        // dimension as padding.
        actionViewVisibility = actionHidden ? View.GONE : View.VISIBLE;
        boolean actionViewVisible = actionViewVisibility == View.VISIBLE;
        if ((dirtyFlags & 0x2024L) != 0) {
            if (actionViewVisible) {
                dirtyFlags |= 0x20000000000L;
            } else {
                dirtyFlags |= 0x10000000000L;
            }
        }
        // read actionView.visibility == View.VISIBLE ? 0 : @dimen/item_structured_right_margin
        sublinesPadding = actionViewVisible ? 0.0F : sublinesContainer.getResources().getDimension(R.dimen.item_structured_right_margin);
    }
    // Runs only when pick mode was off in the recorded branch and deleteMode is dirty, and records
    // deleteMode's branch again in the local copy.
    if ((dirtyFlags & 0x4000000000L) != 0 && (dirtyFlags & 0x2002L) != 0) {
        if (deleteMode) {
            dirtyFlags |= 0x8000000L;
        } else {
            dirtyFlags |= 0x4000000L;
        }
    }
    // The checkbox shows in either mode. For example, pickMode false with deleteMode true makes it
    // visible with the minus drawable.
    if ((dirtyFlags & 0x2006L) != 0) {
        // read pickMode ? true : deleteMode
        boolean checkboxShown = pickMode ? true : deleteMode;
        if ((dirtyFlags & 0x2006L) != 0) {
            if (checkboxShown) {
                dirtyFlags |= 0x200000000L;
            } else {
                dirtyFlags |= 0x100000000L;
            }
        }
        checkboxVisibility = checkboxShown ? View.VISIBLE : View.GONE;
    }

    // The three click callbacks are attached only on a full invalidation, which the constructor
    // triggers once.
    if((dirtyFlags & 0x2000L) != 0) {
            this.actionView.setOnClickListener(actionClickCallback);
            this.checkbox.setOnClickListener(checkboxClickCallback);
            this.rootLayout.setOnClickListener(rootClickCallback);
    }
    // Padding is applied to both the right and end sides with the same value, so the layout holds
    // under either text direction.
    if((dirtyFlags & 0x2024L) != 0) {
            this.actionView.setVisibility(actionViewVisibility);
            ViewBindingAdapter.setPaddingRight(this.sublinesContainer, sublinesPadding);
            ViewBindingAdapter.setPaddingEnd(this.sublinesContainer, sublinesPadding);
    }
    // Only an action change or full invalidation re-binds the icon; a pickMode change alone just
    // toggles visibility.
    if((dirtyFlags & 0x2020L) != 0) {
            BindingAdapters.setSublineIcon(this.actionView, actionIconSn);
    }
    if((dirtyFlags & 0x2002L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.checkbox, checkboxDrawable);
    }
    if((dirtyFlags & 0x2006L) != 0) {
            this.checkbox.setVisibility(checkboxVisibility);
    }
    // Runs on item field notifications too, so a picked state change on the same item updates the
    // checkbox without calling setItem.
    if((dirtyFlags & 0x3001L) != 0) {
            this.checkbox.setChecked(itemPicked);
    }
    // Indicator visibility follows whether the item's indicator value is non-null, and its checked
    // state follows the value itself.
    if((dirtyFlags & 0x2001L) != 0) {
            this.onlineIndicator.setVisibility(onlineIndicatorVisibility);
            this.onlineIndicator.setChecked(onlineIndicatorChecked);
            TextViewBindingAdapter.setText(this.title, itemTitle);
    }
    // Both values come from the subline2 and brief logic above, so they share the 0x2048 mask even
    // though they target different views.
    if((dirtyFlags & 0x2048L) != 0) {
            this.subline1View.setMaxLines(subline1MaxLines);
            this.briefView.setVisibility(briefVisibility);
    }
    if((dirtyFlags & 0x2080L) != 0) {
            this.subline1View.setVisibility(subline1Visibility);
            this.briefView.setMaxLines(briefMaxLines);
    }
    // Subline1 is re-bound when it or sublineDateFlags changes, using the shared subline icon size
    // and color resources; subline2 below uses the same resources.
    if((dirtyFlags & 0x2480L) != 0) {
            BindingAdapters.setSubline(subline1View, subline1, sublineDateFlags, subline1View.getResources().getDimension(R.dimen.item_structured_subline_icon_size), getColorFromResource(subline1View, R.color.item_subline_icon_color));
    }
    if((dirtyFlags & 0x2008L) != 0) {
            this.subline2View.setVisibility(subline2Visibility);
            this.title.setMaxLines(titleMaxLines);
    }
    if((dirtyFlags & 0x2408L) != 0) {
            BindingAdapters.setSubline(subline2View, subline2, sublineDateFlags, subline2View.getResources().getDimension(R.dimen.item_structured_subline_icon_size), getColorFromResource(subline2View, R.color.item_subline_icon_color));
    }
    // The text is always set when brief changes; whether the brief view shows is decided
    // separately from subline2.
    if((dirtyFlags & 0x2040L) != 0) {
            TextViewBindingAdapter.setText(this.briefView, brief);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each case reads the needed fields into locals once, and a null listener makes the click do
    // nothing.
    switch(sourceId) {
      // A row click passes the current item, which may be null, to the item click listener.
      case 1: {
        // localize variables for thread safety
        // item
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        // itemClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;



        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {

          itemClickListener.onItemClick(item);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // delClickListener
        co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener delClickListener = mDelClickListener;
        // item
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        // pickClickListener
        co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
        // pickClickListener != null
        boolean pickClickListenerJavaLangObjectNull = false;
        // deleteMode
        boolean deleteMode = mDeleteMode;
        // delClickListener != null
        boolean delClickListenerJavaLangObjectNull = false;



        // In delete mode the checkbox click goes only to the delete listener; otherwise it goes
        // only to the pick listener, even when pick mode is off.
        if (deleteMode) {
          delClickListenerJavaLangObjectNull = (delClickListener) != (null);
          if (delClickListenerJavaLangObjectNull) {

            delClickListener.onDeleteClick(item);
          }
        } else {
          pickClickListenerJavaLangObjectNull = (pickClickListener) != (null);
          if (pickClickListenerJavaLangObjectNull) {

            pickClickListener.onPickableViewClick(item);
          }
        }
        break;
      }
      // An action icon click passes both the item and the action variable as they are at click
      // time.
      case 3: {
        // localize variables for thread safety
        // action
        co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;
        // actionClickListener
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        // actionClickListener != null
        boolean actionClickListenerJavaLangObjectNull = false;
        // item
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;



        actionClickListenerJavaLangObjectNull = (actionClickListener) != (null);
        if (actionClickListenerJavaLangObjectNull) {


          actionClickListener.onActionClick(item, action);
        }
        break;
      }
    }
  }
  /**
   * The overloads that take a parent go through DataBindingUtil.inflate and the default component
   * unless one is given.
   */
  public static ItemStructuredListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ItemStructuredListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (ItemStructuredListBinding)DataBindingUtil.inflate(inflater, R.layout.item_structured_list, root, attachToRoot, bindingComponent);
  }
  public static ItemStructuredListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent and without attaching, then validates and wraps the new root through
   * bind.
   */
  public static ItemStructuredListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_structured_list, null, false), bindingComponent);
  }
  public static ItemStructuredListBinding bind(android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Throws when the view's tag is not this layout's marker, so a view from another layout cannot
   * be wrapped; a view whose tags were already cleared by an earlier binding also fails this
   * check.
   */
  public static ItemStructuredListBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    if (!"layout/item_structured_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemStructuredListBinding(bindingComponent, view);
  }
}
