package virtual;

import com.sshtools.server.vshell.ShellCommand;

import java.io.PrintStream;

public class HelloWorldCommand extends ShellCommand {

    @Override
    public void run(String[] args, PrintStream out) {
        out.println("Hello World!");
    }

}
