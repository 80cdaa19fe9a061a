/*
 * Empty interface extending ModelContract; it declares no members of its own.
 */
package login;

import core.ModelContract;

public interface AccountLoginModelContract
    extends ModelContract
{


}
