/*
 * Groups free-text search keys, a HasKey flag and ISBN, CIP number and edition strings into a
 * nested JSON object that ChapterRootParam carries in its Keys field. Only the annotated fields
 * are mapped and null ones are skipped, so an object with every field null serializes as an empty
 * JSON object.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 搜索参数关键字实体
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ChapterRootSearchKeys implements Serializable {

    /**
     * HasKey
     */
    @JsonProperty("HasKey")
    private Boolean HasKey;
    /**
     * HasKey
     */
    public Boolean getHasKey() {
        // HasKey is stored independently; it is not set from whether any key below is non-null.
        return HasKey;
    }
    /**
     * HasKey
     */
    public void setHasKey(Boolean hasKey) {
        HasKey = hasKey;
    }

    /**
     * ChapterNameKey
     */
    @JsonProperty("ChapterNameKey")
    private String ChapterNameKey;
    /**
     * ChapterNameKey
     */
    public String getChapterNameKey() {
        return ChapterNameKey;
    }
    /**
     * ChapterNameKey
     */
    public void setChapterNameKey(String chapterNameKey) {
        // Stores the string unchanged. An empty value is written, while null is omitted.
        ChapterNameKey = chapterNameKey;
    }

    /**
     * KnowledgeNameKey
     */
    @JsonProperty("KnowledgeNameKey")
    private String KnowledgeNameKey;
    /**
     * KnowledgeNameKey
     */
    public String getKnowledgeNameKey() {
        return KnowledgeNameKey;
    }
    /**
     * KnowledgeNameKey
     */
    public void setKnowledgeNameKey(String knowledgeNameKey) {
        // KnowledgeNameKey has no top-level twin in ChapterRootParam, unlike ChapterNameKey.
        KnowledgeNameKey = knowledgeNameKey;
    }

    /**
     * ISBN
     */
    @JsonProperty("ISBN")
    private String ISBN;
    /**
     * ISBN
     */
    public String getISBN() {
        return ISBN;
    }
    /**
     * ISBN
     */
    public void setISBN(String isbn) {
        ISBN = isbn;
    }

    /**
     * CIPNO
     */
    @JsonProperty("CIPNO")
    private String CIPNO;
    /**
     * CIPNO
     */
    public String getCIPNO() {
        return CIPNO;
    }
    /**
     * CIPNO
     */
    public void setCIPNO(String cipno) {
        CIPNO = cipno;
    }

    /**
     * Edition
     */
    @JsonProperty("Edition")
    private String Edition;
    /**
     * Edition
     */
    public String getEdition() {
        return Edition;
    }
    /**
     * Edition
     */
    public void setEdition(String edition) {
        // Edition is kept as text with no trimming, so leading spaces reach the request unchanged.
        Edition = edition;
    }
}
