/*
 * Holds a community's terms-and-conditions details as a Realm-stored model that can also be passed
 * between Android components as a Parcelable. The six string fields are written to and read from a
 * Parcel in one fixed order. The community type is kept as text and is turned into a CommunityType
 * only when read through getEnum, which the three type checks rely on.
 */
package co.galtefen.alsma.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.galtefen.alsma.data.error.data.IErrorData;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class TermsAndCondsData implements RealmModel, IErrorData, Parcelable {
    public static final String ID = "terms_and_conds";
    public static final String TAG = TermsAndCondsData.class.getSimpleName();

    String instance_agreement_url;
    String community_name;
    String synergy_instance_agreement_url;
    String product_name;
    String paid_membership;
    /**
     * Holds the text form written by saveEnum; getEnum converts it back through CommunityType.get.
     */
    String community_type;

    /**
     * Each check is false when no community type is stored, because getEnum then returns null.
     */
    public boolean isOpen() { return getEnum() == CommunityType.OPEN; }
    public boolean isClose() { return getEnum() == CommunityType.CLOSE; }
    public boolean isPassword() { return getEnum() == CommunityType.PASSWORD; }

    /**
     * Passing null throws a NullPointerException from the toString call.
     */
    public void saveEnum(CommunityType val) {
        this.community_type = val.toString();
    }

    public String getInstanceAgreementUrl() {
        return instance_agreement_url;
    }

    public String getCommunityName() {
        return community_name;
    }

    public String getSynergyInstanceAgreementUrl() {
        return synergy_instance_agreement_url;
    }

    public String getProductName() {
        return product_name;
    }

    public String getPaidMembership() {
        return paid_membership;
    }

    public String getCommunityType() {
        return community_type;
    }

    public CommunityType getEnum() {
        Log.d(TAG, "getEnum: " + "getCommunityType");
        // A null stored type short-circuits to null instead of being passed to CommunityType.get.
        return getCommunityType() != null ? CommunityType.get(getCommunityType()) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor, because Parcel
        // strings are positional; reordering either side shifts values into the wrong fields.
        dest.writeString(this.instance_agreement_url);
        dest.writeString(this.community_name);
        dest.writeString(this.synergy_instance_agreement_url);
        dest.writeString(this.product_name);
        dest.writeString(this.paid_membership);
        dest.writeString(this.community_type);
    }

    public TermsAndCondsData() {
    }

    protected TermsAndCondsData(Parcel in) {
        this.instance_agreement_url = in.readString();
        this.community_name = in.readString();
        this.synergy_instance_agreement_url = in.readString();
        this.product_name = in.readString();
        this.paid_membership = in.readString();
        this.community_type = in.readString();
    }

    public static final Creator<TermsAndCondsData> CREATOR = new Creator<TermsAndCondsData>() {
        @Override
        public TermsAndCondsData createFromParcel(Parcel source) {
            return new TermsAndCondsData(source);
        }

        @Override
        public TermsAndCondsData[] newArray(int size) {
            return new TermsAndCondsData[size];
        }
    };
}
