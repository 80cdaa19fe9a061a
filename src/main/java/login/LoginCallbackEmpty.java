package login;

import core.ModelContract;

public interface LoginCallbackEmpty
    extends ModelContract
{


}
