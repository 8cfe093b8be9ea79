/*
 * Carries one order's transaction number, the game's order number, a price string and a result
 * code, filled in through a Builder. fromOrderResultInfo copies three of these fields from a
 * VivoPayInfo. The result code is 0 unless resultCode() sets it.
 */
package com.vivo.unionsdk.open;

/** The result of one order, as the game receives it. */
public class OrderResultInfo {
    private String transNo;
    private String cpOrderNumber;
    private String productPrice;
    private int resultCode;

    /**
     * A null payInfo still yields an object, with every string null and a result code of 0.
     */
    public static OrderResultInfo fromOrderResultInfo(VivoPayInfo payInfo) {
        Builder builder = new Builder();
        if (payInfo != null) {
            builder.transNo(payInfo.getTransNo()).cpOrderNumber(payInfo.getCpOrderNo())
                    .productPrice(payInfo.getOrderAmount());
        }
        return builder.build();
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Lists all four fields; null strings print as null.
     */
    @Override
    public String toString() {
        return "OrderResultInfo{transNo=" + transNo + ", cpOrderNumber=" + cpOrderNumber
                + ", productPrice=" + productPrice + ", resultCode=" + resultCode + "}";
    }

    /**
     * Each setter writes straight into one shared instance, so build() returns that same object
     * every time, and setter calls made afterwards still change it.
     */
    public static class Builder {
        private final OrderResultInfo info = new OrderResultInfo();

        public Builder transNo(String transNo) {
            info.transNo = transNo;
            return this;
        }

        public Builder cpOrderNumber(String cpOrderNumber) {
            info.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder productPrice(String productPrice) {
            info.productPrice = productPrice;
            return this;
        }

        public Builder resultCode(int resultCode) {
            info.resultCode = resultCode;
            return this;
        }

        public OrderResultInfo build() {
            return info;
        }
    }
}
