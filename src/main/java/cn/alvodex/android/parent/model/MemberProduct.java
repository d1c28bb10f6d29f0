/*
 * Describes a purchasable membership product: a code and name, a description, an original and a
 * promotional amount as doubles, and a promotion state string. It has no Gson annotations and no
 * toString override, so logging it prints Object's default class-and-hash text.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;

public class MemberProduct implements Serializable {
    private String desc;

    /**
     * The amounts are doubles, so a value like 0.1 is not exact in binary. Nothing here picks
     * between the two amounts based on promotState.
     */
    private double originAmount;

    private double promotAmount;

    private String productCode;

    private String productName;

    // N-无活动 Y-活动中
    private String promotState;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getOriginAmount() {
        return originAmount;
    }

    public void setOriginAmount(double originAmount) {
        this.originAmount = originAmount;
    }

    public double getPromotAmount() {
        return promotAmount;
    }

    public void setPromotAmount(double promotAmount) {
        this.promotAmount = promotAmount;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPromotState() {
        return promotState;
    }

    public void setPromotState(String promotState) {
        this.promotState = promotState;
    }
}
