/**
 * Constructing it switches to move mode: existing listeners are removed, and one MoveController
 * takes both mouse and motion events.
 */
class CmdSetMoveMode
{

    CmdSetMoveMode(GlobalEnv global_env)
    {
        global_env.removeAllListeners();
        MoveController move_controller = new MoveController(global_env);
        global_env.addMouseListener(move_controller);
        global_env.addMouseMotionListener(move_controller);
    }
}
