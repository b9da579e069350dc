/*
 * A folder's display name together with its creation string. The public constructor stamps new
 * folders with the current milliseconds. JSON uses key "n" for the name and "f" for the creation
 * string, and equality and hashing use only the creation string, so renaming a folder keeps its
 * identity.
 */
package qt.edge.folder;

import org.json.JSONException;
import org.json.JSONObject;

import qt.edge.util.UiUtils;

public final class FolderName {

  public FolderName(String name) {
    this(name, Long.toString(System.currentTimeMillis()));
  }

  private FolderName(String name, String createdAt) {
    this.name = name;
    this.createdAt = createdAt;
  }

  /**
   * Returns null when the input is null or cannot be decoded, logging the bad text in the second
   * case.
   */
  public static FolderName fromJson(String json) {
    FolderName fn = null;
    if (json != null)
      try {
        fn = fromJson(new JSONObject(json));
      } catch(JSONException jsonexception) {
        UiUtils.logInfo("Decode FolderName error: " + json);
      }
    return fn;
  }

  public static FolderName fromJson(JSONObject json) throws JSONException {
    // getString throws when either key is absent, so the whole object is rejected.
    return new FolderName(json.getString("n"), json.getString("f"));
  }

  public final String toJson() {
    StringBuilder builder = new StringBuilder();
    builder.append("{").append(String.format("\"%s\":%s", "n", JSONObject.quote(name)));
    // The name is escaped by quote, but createdAt is written raw inside quotes; "Games" with
    // "12345" gives {"n":"Games","f":"12345"}.
    builder.append(String.format(",\"%s\":\"%s\"", "f", createdAt));
    return builder.append("}").toString();
  }

  // Folders are identified by their creation timestamp only
  @Override
  public final boolean equals(Object obj) {
    return obj instanceof FolderName && createdAt.equals(((FolderName) obj).createdAt);
  }

  @Override
  public final int hashCode() {
    return createdAt.hashCode();
  }

  public String name;
  public String createdAt;
}
