// Stand-in for the maker's framework (not the real one): a key-value store kept in a local properties file.
package engine.core.app.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.badlogic.gdx.utils.Json;

/**
 * Values live in {@code store.properties} inside the directory named by the system property
 * {@code matown.home} (default {@code <user.home>/.matown}); the file is rewritten on every put, so
 * what was put survives a restart. The property is read on each call, so changing it switches
 * files. A String is kept as it is; any other value is kept as its libGDX JSON text.
 */
public class Persistence {

    /** The store the game uses. */
    public static final Persistence store = new Persistence();

    static final String FILE_NAME = "store.properties";

    private Properties values;
    private File loadedFrom;

    /** Keeps value under key (a null value removes the key) and writes the file. */
    public synchronized void put(String key, Object value) {
        Properties props = load();
        if (value == null) {
            props.remove(key);
        } else if (value instanceof String) {
            props.setProperty(key, (String) value);
        } else {
            props.setProperty(key, new Json().toJson(value));
        }
        save(props);
    }

    /**
     * The value under key, or null when there is none. String.class gives the stored text as it is
     * (for a non-String value, its JSON); any other type is read from the JSON text.
     */
    public synchronized <T> T get(String key, Class<T> type) {
        String text = load().getProperty(key);
        if (text == null) {
            return null;
        }
        if (type == String.class) {
            return type.cast(text);
        }
        return new Json().fromJson(type, text);
    }

    /** The directory the store uses now. */
    static File directory() {
        String home = System.getProperty("matown.home");
        if (home == null || home.isEmpty()) {
            home = System.getProperty("user.home") + File.separator + ".matown";
        }
        return new File(home);
    }

    private Properties load() {
        File file = new File(directory(), FILE_NAME);
        if (values != null && file.equals(loadedFrom)) {
            return values;
        }
        Properties props = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                throw new RuntimeException("cannot read " + file, e);
            }
        }
        values = props;
        loadedFrom = file;
        return props;
    }

    private void save(Properties props) {
        File dir = loadedFrom.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new RuntimeException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(loadedFrom)) {
            props.store(out, null);
        } catch (IOException e) {
            throw new RuntimeException("cannot write " + loadedFrom, e);
        }
    }
}
