/*
 * Runnable posted on the owner's handler that logs into the stored room again, skipping the
 * attempt if the manager has been logged out meanwhile, for example by reset.
 */
package cylara;

public class LoginRetryTask implements Runnable {
    public final RoomEventHandler eventHandler;

    public LoginRetryTask(RoomEventHandler eventHandler){

        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        if(this.eventHandler.owner.isLoggedIn()){
            CylaRaManager.getCylaRa(this.eventHandler.owner).loginRoom(RoomEventHandler.getToken(this.eventHandler),
                    new LoginCompletionCallback(this));
        }
    }
}
