/*
 * Represents one item in explore-style lists, such as a person, sponsor or scheduled entry. Gson
 * fills it from JSON, and the two convert methods build it from StructuredListItem or ListItem.
 * Identity rests on the numeric id alone, so list lookups and sets treat two copies with the same
 * id as one item. The image id is kept as text and parsed to a number only when read, with null,
 * empty and the literal text "null" treated as no image. Boxed Boolean flags let a missing JSON
 * key stay null, and their getters turn null into false.
 */
package co.galtefen.alsma.data.models.view;

import android.text.TextUtils;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.IFieldable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.AlsmAccount;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.Ignore;

import java.util.List;

public class ExploreItemEntity implements AlsmAccount, IFieldable {

    /**
     * These two strings are the JSON keys read into mItemList below.
     */
    public static final String SPEAKERS = "speakers";
    public static final String SPONSORS = "sponsors";

    @SerializedName("id")
    private long mId;

    @SerializedName("tid")
    private String mTid;

    @SerializedName("spm_menu_id")
    private long spm_menu_id;

    @SerializedName("ct_sp_object_id")
    private long mCtSpObjectId;

    @SerializedName("img_file_ref")
    private String img_file_ref;

    @SerializedName("name_tr_id")
    private long name_tr_id;

    @SerializedName("lat")
    private float lat;

    @SerializedName("lon")
    private float lon;

    @SerializedName("name")
    private String mName;

    @SerializedName("slogan")
    private String mSlogan;

    @SerializedName("rank")
    private String mRank;

    /**
     * Gson reads either "speakers" or "sponsors" into this one list, and the nested entries are of
     * this same type.
     */
    @SerializedName(value = SPEAKERS, alternate = {SPONSORS})
    private List<ExploreItemEntity> mItemList;

    @SerializedName("blocks")
    private List<ExploreItemBlockEntity> mBlocks;

    @SerializedName("tz")
    private float mTz;

    @SerializedName("dt")
    private String mDate;

    @SerializedName("from_dt")
    private String mFromDate;

    @SerializedName("to_dt")
    private String mToDate;

    /**
     * Boxed so that an absent key stays null; isActive turns null into false.
     */
    @SerializedName("active")
    private Boolean mActive;

    @SerializedName("order_index")
    private String mOrderIndex;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("activities")
    private List<AlsmaActivity> mActivities;

    @SerializedName("image_type")
    public String mImageType;

    @SerializedName("rawjson")
    private String mRawJson;

    @SerializedName("online_indicator")
    public Boolean mOnlineIndicator;

    /**
     * Boxed like mActive; isUnsupported reads null as false.
     */
    @SerializedName("is_unsupported")
    private Boolean mIsUnsupported;

    @SerializedName("unsupported_name")
    private String mUnsupportedName;

    @SerializedName("item_id")
    public long mItemId;

    @SerializedName("subline")
    private String mSubline;

    @SerializedName("sublines")
    private List<SublineItem> mSublineItems;

    /**
     * Accepts either "img_file_id" or "img_id", and is kept as text because getFileId and
     * getImgUrl must also accept the literal "null".
     */
    @SerializedName(value = "img_file_id",
                    alternate = "img_id")
    private String mFileId;


    /* chat extra */

    @SerializedName("person_id")
    private String mPersonId;

    @SerializedName("parent_id")
    private long mParentId;

    @SerializedName("parent_from_dt")
    private String mParentFromDt;

    @SerializedName("schedule_item_id")
    private long mScheduleItemId;

    private String mAssociationType;

    private String mAssociationTypeName;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("born_date")
    private String mBornDate;

    /* chat extra END */

    @SerializedName("click_reaction_sn")
    public String mClickReactionSymbolicName;

    @SerializedName("on_click_view_id")
    public long mOnClickViewId;

    @SerializedName("value")
    private String mStringValue;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("ava_line")
    private String mAvaLine;

    @SerializedName("brief")
    private String mBrief;

    @SerializedName("brand_name")
    private String mBrandName;

    @SerializedName("data_name")
    private String mDataName;

    @SerializedName("surname")
    private String mSurname;

    /**
     * Like the association fields, these three lists carry no JSON key name and are filled through
     * their setters.
     */
    private List<KeyValueEntity> mValues;

    private List<KeyValueEntity> mPersonEmails;

    private List<KeyValueEntity> mPersonPhones;

    @SerializedName("filters")
    private List<ExploreFilterEntity> mFilters;

    @Ignore
    public List<ExploreItemEntity> mStructuredListItems;

    /**
     * Set by convert(ListItem) for autocomplete items and returned through getFields for
     * IFieldable.
     */
    @Ignore
    private ExploreItemField fields;

    public boolean isChecked;

    public boolean shouldBeRaw;

    /**
     * The JSON key is "titles"; optName falls back to this value when the name is empty.
     */
    @SerializedName("titles")
    public String mTitle;

    public String getBrief() {
        return mBrief;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getFromDate() {
        return mFromDate;
    }

    public String getToDate() {
        return mToDate;
    }

    public String getDate() {
        return mDate;
    }

    public String getClickReactionSymbolicName() {
        return mClickReactionSymbolicName;
    }

    public String getSurname() {
        return mSurname;
    }

    /**
     * Returns 0 when the id is null, empty or the text "null"; "42" gives 42, while a non-numeric
     * text such as "abc" makes Long.parseLong throw NumberFormatException.
     */
    public long getFileId() {
        return !(mFileId == null || mFileId.isEmpty() || "null".equals(mFileId)) ? Long.parseLong(mFileId) : 0;
    }

    public long getParentId() {
        return mParentId;
    }

    public long getScheduleItemId() {
        return mScheduleItemId;
    }

    public void setScheduleItemId(long id) {
        mScheduleItemId = id;
    }

    public String getRank() {
        return mRank;
    }

    public String getAddress() {
        return null;
    }

    /**
     * Scans activities in order and stops at the first whose type name equals the schedulable
     * value; a null list or entries with null names give no match, so the result is false.
     */
    public boolean isSchedulable() {
        if (mActivities != null) {
            for (AlsmaActivity activity : mActivities) {
                if (activity.getTypeName() != null) {
                    if (activity.getTypeName().equals(ExploreItemActivityType.SCHEDULABLE.value)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Zero means no schedule item id has been assigned, since the primitive field defaults to 0.
     */
    public boolean hasScheduleItemId() {
        return mScheduleItemId != 0;
    }

    public long getOnClickViewId() {
        return mOnClickViewId;
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    public String getImgFileRef() {
        return img_file_ref;
    }

    public long getNameTrId() {
        return name_tr_id;
    }

    public long getSpmMenuId() {
        return spm_menu_id;
    }

    public List<ExploreFilterEntity> getFilters() {
        return mFilters;
    }

    @Override
    public String getName() {
        return mName;
    }

    /**
     * Falls back to the title when the name is null or empty: name "" and title "Keynote" give
     * "Keynote"; if both are missing, the result is the title, which may be null.
     */
    @Override
    public String optName() {
        if (TextUtils.isEmpty(getName())) {
            return getTitle();
        }
        return getName();
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public void setId(long mId) {
        this.mId = mId;
    }

    @Override
    public void setName(String mName) {
        this.mName = mName;
    }

    @Override
    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    @Override
    public long getUserId() {
        return 0;
    }

    @Override
    public void setUserId(long mLongId) {

    }

    /**
     * The same id that equals and hashCode compare.
     */
    @Override
    public long getIdLong() {
        return mId;
    }

    public String getDataName() {
        return mDataName;
    }

    public void setDataName(String mDataName) {
        this.mDataName = mDataName;
    }

    public String getTid() {
        return mTid;
    }

    public void setTid(String tid) {
        mTid = tid;
    }

    public void setStringValue(String stringValue) {
        mStringValue = stringValue;
    }

    public void setValues(List<KeyValueEntity> values) {
        mValues = values;
    }

    public String getStringValue() {
        return mStringValue;
    }

    public List<KeyValueEntity> getValues() {
        return mValues;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubline() {
        return mSubline;
    }

    public String getImageType() {
        return mImageType;
    }

    /**
     * Only the exact lowercase text "circle" counts; convert(StructuredListItem) writes that text
     * for ImageType.CIRCLE.
     */
    public boolean isCircleImage() {
        return mImageType != null && mImageType.equals("circle");
    }

    public void setOnlineIndicator(Boolean onlineIndicator) {
        mOnlineIndicator = onlineIndicator;
    }

    public Boolean getOnlineIndicator() {
        return mOnlineIndicator;
    }

    public long getItemId() {
        return mItemId;
    }

    public void setPersonId(String personId) {
        mPersonId = personId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBornDate() {
        return mBornDate;
    }

    public List<KeyValueEntity> getPersonEmails() {
        return mPersonEmails;
    }

    public List<KeyValueEntity> getPersonPhones() {
        return mPersonPhones;
    }

    public String getPersonId() {
        return mPersonId;
    }

    public void setPersonPhones(List<KeyValueEntity> personPhones) {
        mPersonPhones = personPhones;
    }

    public void setPersonEmails(List<KeyValueEntity> personEmails) {
        mPersonEmails = personEmails;
    }

    public void setBornDate(String bornDate) {
        mBornDate = bornDate;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setAssociationType(String mAssociationType) {
        this.mAssociationType = mAssociationType;
    }

    public void setAssociationTypeName(String mAssociationTypeName) {
        this.mAssociationTypeName = mAssociationTypeName;
    }

    public String getAssociationTypeName() {
        return mAssociationTypeName;
    }

    public String getAssociationType() {
        return mAssociationType;
    }

    @Override
    public String getAvaLine() {
        return mAvaLine;
    }

    @Override
    public void setAvaLine(String mAvaLine) {
        this.mAvaLine = mAvaLine;
    }

    @Override
    public String getImgFileId() {
        return mFileId;
    }

    @Override
    public void setImgFileId(String imgFileId) {
        mFileId = imgFileId;
    }

    /**
     * Uses the same guard as getFileId, then asks AlsmApi for a URL sized w by h; it returns null
     * when there is no image, and a non-numeric id throws NumberFormatException.
     */
    @Override
    public String getImgUrl(int w, int h) {
        return mFileId != null && !mFileId.isEmpty() && !("null".equals(mFileId)) ?
                AlsmApi.getUrlForFile(Long.parseLong(mFileId), w, h) : null;
    }

    public String getSlogan() {
        return mSlogan;
    }


    public float getTz() {
        return mTz;
    }

    public void setTz(float mTz) {
        this.mTz = mTz;
    }

    /**
     * Unboxes safely: a null flag reads as false instead of throwing NullPointerException.
     */
    public boolean isActive() {
        return mActive == null ? false : mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public String getRawJson() {
        return mRawJson;
    }

    public void setRawJson(String rawJson) {
        mRawJson = rawJson;
    }

    public boolean isUnsupported() {
        return mIsUnsupported != null && mIsUnsupported;
    }

    /**
     * Stores a non-null value, so after this call the flag no longer reads as absent.
     */
    public void setUnsupported(boolean unsupported) {
        mIsUnsupported = unsupported;
    }

    public String getOrderIndex() {
        return mOrderIndex;
    }

    public void setOrderIndex(String mOrderIndex) {
        this.mOrderIndex = mOrderIndex;
    }

    public String getUnsupportedName() {
        return mUnsupportedName;
    }

    public void setUnsupportedName(String unsupportedName) {
        this.mUnsupportedName = unsupportedName;
    }

    public void setSublineItems(List<SublineItem> sublineItems) {
        mSublineItems = sublineItems;
    }

    /**
     * Returns this so calls can chain, as in new ExploreItemEntity().setLat(a).setLon(b).
     */
    public ExploreItemEntity setLat(float lat) {
        this.lat = lat;
        return this;
    }

    public ExploreItemEntity setLon(float lon) {
        this.lon = lon;
        return this;
    }

    public void setFields(ExploreItemField fields) {
        this.fields = fields;
    }

    @Override
    public ExploreItemField getFields() {
        return fields;
    }

    /**
     * Copies the display fields into a fresh entity. The id, item id and on-click view id arrive
     * as text and are parsed with Long.parseLong, so each must be a valid number or
     * NumberFormatException is thrown. The image type maps CIRCLE to "circle" and any other value
     * to null. Every field not set here keeps its default, such as a null name.
     */
    public static ExploreItemEntity convert(StructuredListItem structuredListItem) {
        ExploreItemEntity exploreItemEntity = new ExploreItemEntity();

        exploreItemEntity.setId(Long.parseLong(structuredListItem.getId()));
        exploreItemEntity.setImgFileId(structuredListItem.getImageId());
        exploreItemEntity.setAvaLine(structuredListItem.getPlaceholderLetters());
        exploreItemEntity.mTitle = structuredListItem.getTitle();
        exploreItemEntity.mImageType = structuredListItem.getImageType() == ImageType.CIRCLE ? "circle" : null;
        exploreItemEntity.mItemId = Long.parseLong(structuredListItem.getItemId());
        exploreItemEntity.mOnClickViewId = Long.parseLong(structuredListItem.getOnClickViewId());
        exploreItemEntity.mOnlineIndicator = structuredListItem.getOnlineIndicator();

        return exploreItemEntity;
    }

    /**
     * Puts the list item's name into the string value, not into mName, so getName stays null.
     * Fields are copied only when the item is an AutocompleteListItem; other items leave them
     * null. A non-numeric id throws NumberFormatException.
     */
    public static ExploreItemEntity convert(ListItem listItem) {
        ExploreItemEntity exploreItemEntity = new ExploreItemEntity();
        exploreItemEntity.setId(Long.parseLong(listItem.getId()));
        exploreItemEntity.mStringValue = listItem.getName();
        if (listItem instanceof AutocompleteListItem) {
            exploreItemEntity.fields = ((AutocompleteListItem) listItem).getFields();
        }
        return exploreItemEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExploreItemEntity that = (ExploreItemEntity) o;

        // Only the id is compared: entries with the same id but different names are equal.
        // Entities that never had an id set all share 0 and compare equal to each other.
        return mId == that.mId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half: id 5 gives
        // 5, and id 2^32 gives 1.
        return (int) (mId ^ (mId >>> 32));
    }

    @Override
    public String toString() {
        // Returns the data name, which is null unless the JSON or setDataName supplied one.
        return mDataName;
    }
}
