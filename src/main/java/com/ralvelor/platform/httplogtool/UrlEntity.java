package com.ralvelor.platform.httplogtool;

import android.text.TextUtils;

/**
 * A named base address offered in the address switcher of HttpLogListDialog. Two entities with
 * the same name and url are equal, so HttpLogManager.addUrl keeps no duplicates.
 */
class UrlEntity {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UrlEntity)) {
            return false;
        }
        UrlEntity other = (UrlEntity) o;
        return TextUtils.equals(name, other.name) && TextUtils.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return 31 * (name == null ? 0 : name.hashCode()) + (url == null ? 0 : url.hashCode());
    }
}
