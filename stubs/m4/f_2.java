// Stand-in for the component runtime's registrar processor (short generated name f_2): a(registrar)
// gives the components to register for one registrar.
package m4;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface f_2 {

	List<b_2<?>> a(ComponentRegistrar registrar);
}
