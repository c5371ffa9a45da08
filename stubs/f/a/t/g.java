// Stand-in for the image picker library's callback holder: a(list) receives the picked Uris.
package f.a.t;

import java.util.List;

public class g {
    public interface a {
        void a(List list);
    }
}
