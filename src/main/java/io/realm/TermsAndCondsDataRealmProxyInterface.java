/*
 * Declares a getter and setter for each of six terms-and-conditions fields, all typed as String,
 * including paid_membership, which is a String here rather than a boolean.
 */
package io.realm;

public interface TermsAndCondsDataRealmProxyInterface {
    public String realmGet$community_type();
    /**
     * Agreement locations are plain strings, and nothing here checks that they are valid URLs.
     */
    public String realmGet$instance_agreement_url();
    public String realmGet$community_name();
    public String realmGet$paid_membership();
    public String realmGet$product_name();
    public String realmGet$synergy_instance_agreement_url();
    public void realmSet$community_type(String community_type);
    public void realmSet$instance_agreement_url(String instance_agreement_url);
    public void realmSet$community_name(String community_name);
    public void realmSet$paid_membership(String paid_membership);
    public void realmSet$product_name(String product_name);
    public void realmSet$synergy_instance_agreement_url(String synergy_instance_agreement_url);
}
