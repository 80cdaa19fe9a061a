package login;

import core.ModelContract;

public interface LoginView
    extends ModelContract
{


}
