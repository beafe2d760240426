#!/usr/bin/env bash
# Starts the app as Android starts it (manifest application + launcher activity under Robolectric),
# against the replacement server on loopback; prints what the screen shows and writes target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-18080}
mkdir -p target
python3 stubs/server/server.py --port "$port" > target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
mvn -B test -Dtest=LaunchLauncher -Dlaunch.png="$PWD/target/start.png" -Dtools.server.url="http://127.0.0.1:$port/" "$@"
