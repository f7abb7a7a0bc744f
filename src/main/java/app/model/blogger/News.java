/*
 * Holds one news item in public fields that the constructor sets once, except id, which is boxed
 * and not final. equals and hashCode both draw on all ten fields, and toString prints them in the
 * order the constructor takes them.
 */
package app.model.blogger;

import androidx.annotation.NonNull;

public final class News {

    /**
     * May be null; hashCode counts a null id as 0, and equals compares it through i.m.b.e_2.a.
     */
    public Integer id;

    public final long newsId;

    public final String title;

    public final String description;

    public final long publicationDate;

    public final String sourceUrl;

    public final String source;

    public final String colorAccent;

    public final String coverImage;

    public final String smallCoverImage;

    /**
     * Each string argument goes to i.m.b.e_2.e with its parameter name, in parameter order, before
     * any field is assigned; id and the two longs skip that step. urlFuente and fuente are stored
     * in sourceUrl and source.
     */
    public News(Integer id, long newsId, String title, String description, long publicationDate, String urlFuente, String fuente, String colorAccent, String coverImage, String smallCoverImage) {
        i.m.b.e_2.e(title, "title");
        i.m.b.e_2.e(description, "description");
        i.m.b.e_2.e(urlFuente, "urlFuente");
        i.m.b.e_2.e(fuente, "fuente");
        i.m.b.e_2.e(colorAccent, "colorAccent");
        i.m.b.e_2.e(coverImage, "coverImage");
        i.m.b.e_2.e(smallCoverImage, "smallCoverImage");
        this.id = id;
        this.newsId = newsId;
        this.title = title;
        this.description = description;
        this.publicationDate = publicationDate;
        this.sourceUrl = urlFuente;
        this.source = fuente;
        this.colorAccent = colorAccent;
        this.coverImage = coverImage;
        this.smallCoverImage = smallCoverImage;
    }

    public Integer getId() {
        return this.id;
    }

    public long getNewsId() {
        return this.newsId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public long getPublicationDate() {
        return this.publicationDate;
    }

    public String getUrlFuente() {
        return this.sourceUrl;
    }

    public String getFuente() {
        return this.source;
    }

    public String getColorAccent() {
        return this.colorAccent;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public String getSmallCoverImage() {
        return this.smallCoverImage;
    }

    @NonNull
    @Override
    public String toString() {
        // Labels keep the names urlFuente and fuente rather than the field names. A null id prints
        // as id=null, as in News(id=null, newsId=7, ...).
        StringBuilder p = f.b.a.a.a.p("News(id=");
        p.append(this.id);
        p.append(", newsId=");
        p.append(this.newsId);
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

    @Override
    public int hashCode() {
        // Combina los hash de los campos en orden, multiplicando por 31
        Integer num = this.id;
        // With id 2 and newsId 5 the innermost value is 2*31+5 = 67. That value is multiplied by
        // 31 and passed with title to the next f.b.a.a.a.w call, working outward until
        // smallCoverImage's hash is added last.
        return this.smallCoverImage.hashCode() + f.b.a.a.a.w(this.coverImage, f.b.a.a.a.w(this.colorAccent, f.b.a.a.a.w(this.source, f.b.a.a.a.w(this.sourceUrl, (Long.hashCode(this.publicationDate) + f.b.a.a.a.w(this.description, f.b.a.a.a.w(this.title, (Long.hashCode(this.newsId) + ((num == null ? 0 : num.hashCode()) * 31)) * 31, 31), 31)) * 31, 31), 31), 31), 31);
    }

    @Override
    public boolean equals(Object obj) {
        // The same-instance check comes first. A null or non-News argument then fails instanceof
        // and returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof News)) {
            return false;
        }
        News news = (News) obj;
        // Stops at the first mismatch; newsId and publicationDate use ==, and the other fields go
        // through i.m.b.e_2.a.
        return i.m.b.e_2.a(this.id, news.id) && this.newsId == news.newsId && i.m.b.e_2.a(this.title, news.title) && i.m.b.e_2.a(this.description, news.description) && this.publicationDate == news.publicationDate && i.m.b.e_2.a(this.sourceUrl, news.sourceUrl) && i.m.b.e_2.a(this.source, news.source) && i.m.b.e_2.a(this.colorAccent, news.colorAccent) && i.m.b.e_2.a(this.coverImage, news.coverImage) && i.m.b.e_2.a(this.smallCoverImage, news.smallCoverImage);
    }
}
