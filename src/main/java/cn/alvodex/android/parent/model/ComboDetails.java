/*
 * Holds one line item of a package: it links a comboId to a skuId and the number of units of that
 * sku included, with its own id and creation time. Values go in through plain setters, and
 * toString emits the JSON-shaped text that appears when Combo prints its details list.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;

public class ComboDetails implements Serializable{
    private int id;                 //套餐详情的自增ID
    private String createTime;      //增加套餐的时间
    private int comboId;            //套餐ID
    private int skuId;              //课程类型的ID
    private int skuAmount;          //该课程类型的数量

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getSkuAmount() {
        return skuAmount;
    }

    /**
     * No range check is made, so zero or negative amounts are stored as given.
     */
    public void setSkuAmount(int skuAmount) {
        this.skuAmount = skuAmount;
    }

    @Override
    public String toString() {
        return "{" +
                "\"id\":" + id+
                ", \"createTime\":" + '"' + createTime + '"' +
                ", \"comboId\":" + comboId +
                ", \"skuId\":" + skuId +
                ", \"skuAmount\":" + skuAmount +
                '}';
    }
}
