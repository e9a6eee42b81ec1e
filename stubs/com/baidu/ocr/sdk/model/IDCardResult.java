/*
 * Stand-in for the ID card recognition result of the Baidu OCR SDK (com.baidu.ocr.sdk), which no
 * registry serves: the front-side fields the app reads.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final Word name;
    private final Word gender;
    private final Word birthday;
    private final Word idNumber;
    private final Word address;

    public IDCardResult(Word name, Word gender, Word birthday, Word idNumber, Word address) {
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.idNumber = idNumber;
        this.address = address;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getAddress() {
        return address;
    }
}
