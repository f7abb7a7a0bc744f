/*
 * Target shape for reading one news object with Gson: @SerializedName binds each field to a JSON
 * key, and the no-argument constructor gives every field a starting value that stays when its key
 * is absent. It has no getters, so callers read the public fields, and equals, hashCode and
 * toString use all nine fields.
 */
package app.model.blogger;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class NewsJson {

    @SerializedName("id")
    public final long id;

    @SerializedName("title")
    public final String title;

    @SerializedName("description")
    public final String description;

    @SerializedName("publicationDate")
    public final long publicationDate;

    /**
     * The JSON key urlFuente fills sourceUrl and fuente fills source. Renaming these fields leaves
     * the JSON format unchanged, while editing an annotation changes it.
     */
    @SerializedName("urlFuente")
    public final String sourceUrl;

    @SerializedName("fuente")
    public final String source;

    @SerializedName("colorAccent")
    public final String colorAccent;

    @SerializedName("coverImage")
    public final String coverImage;

    @SerializedName("smallCoverImage")
    public final String smallCoverImage;

    /**
     * Gson can create the object here and then set only the fields whose keys appear in the input,
     * so these assignments are what a missing key leaves behind.
     */
    public NewsJson() {
        i.m.b.e_2.e("", "title");
        i.m.b.e_2.e("", "description");
        i.m.b.e_2.e("", "urlFuente");
        i.m.b.e_2.e("", "fuente");
        i.m.b.e_2.e("", "colorAccent");
        i.m.b.e_2.e("", "coverImage");
        i.m.b.e_2.e("", "smallCoverImage");
        this.id = 0L;
        this.title = "";
        this.description = "";
        this.publicationDate = 0L;
        this.sourceUrl = "";
        this.source = "";
        this.colorAccent = "";
        this.coverImage = "";
        this.smallCoverImage = "";
    }

    @NonNull
    @Override
    public String toString() {
        // The header reads NewsJsonBlogger, not the class name, and the labels use the JSON keys.
        StringBuilder p = f.b.a.a.a.p("NewsJsonBlogger(id=");
        p.append(this.id);
        p.append(", title=");
        p.append(this.title);
        p.append(", description=");
        p.append(this.description);
        p.append(", publicationDate=");
        p.append(this.publicationDate);
        p.append(", urlFuente=");
        p.append(this.sourceUrl);
        p.append(", fuente=");
        p.append(this.source);
        p.append(", colorAccent=");
        p.append(this.colorAccent);
        p.append(", coverImage=");
        p.append(this.coverImage);
        p.append(", smallCoverImage=");
        p.append(this.smallCoverImage);
        p.append(')');
        return p.toString();
    }

    /**
     * The hash is seeded by Long.hashCode(id) * 31 with no null case, since id is a primitive; id
     * 5 gives 155 before title is folded in.
     */
    @Override
    public int hashCode() {
        // Combina los hash de los campos en orden, multiplicando por 31
        return this.smallCoverImage.hashCode() + f.b.a.a.a.w(this.coverImage, f.b.a.a.a.w(this.colorAccent, f.b.a.a.a.w(this.source, f.b.a.a.a.w(this.sourceUrl, (Long.hashCode(this.publicationDate) + f.b.a.a.a.w(this.description, f.b.a.a.a.w(this.title, Long.hashCode(this.id) * 31, 31), 31)) * 31, 31), 31), 31), 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails this test, so equals(null) is false.
        if (!(obj instanceof NewsJson)) {
            return false;
        }
        NewsJson newsJson = (NewsJson) obj;
        return this.id == newsJson.id && i.m.b.e_2.a(this.title, newsJson.title) && i.m.b.e_2.a(this.description, newsJson.description) && this.publicationDate == newsJson.publicationDate && i.m.b.e_2.a(this.sourceUrl, newsJson.sourceUrl) && i.m.b.e_2.a(this.source, newsJson.source) && i.m.b.e_2.a(this.colorAccent, newsJson.colorAccent) && i.m.b.e_2.a(this.coverImage, newsJson.coverImage) && i.m.b.e_2.a(this.smallCoverImage, newsJson.smallCoverImage);
    }
}
