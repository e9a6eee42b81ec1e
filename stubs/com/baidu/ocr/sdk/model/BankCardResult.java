/*
 * Stand-in for the bank card recognition result of the Baidu OCR SDK (com.baidu.ocr.sdk), which
 * no registry serves.
 */
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    private final String bankName;
    private final String bankCardNumber;
    private final String bankCardType;

    public BankCardResult(String bankName, String bankCardNumber, String bankCardType) {
        this.bankName = bankName;
        this.bankCardNumber = bankCardNumber;
        this.bankCardType = bankCardType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankCardType() {
        return bankCardType;
    }
}
