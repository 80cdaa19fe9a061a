package login;

import core.ModelContract;

public interface LoginModelContract
    extends ModelContract
{


}
